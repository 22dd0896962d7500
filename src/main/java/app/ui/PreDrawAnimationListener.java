/*
 * Before the list draws, finds the row carrying a given tag and plays an entrance animation on it,
 * fading in from transparent and sliding up into place over 150 ms. This happens only when the
 * page's view state is dirty, the activity is resumed and the page still shows the same adapter.
 * Once the row is found, the page's pendingPost is cleared, and the row is kept in animatedView
 * until the end action passed to DispatchRunnable runs.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;

import com.zalrinex.nativeapp.MainActivity;

import java.util.ArrayList;

import app.ads.DispatchRunnable;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;

public final class PreDrawAnimationListener implements ViewTreeObserver.OnPreDrawListener {
   public final PostFeedPage owner;
   
   public final PagedListController adapter;
   
   public final ListView listView;
   
   public final String tag;
   
   public PreDrawAnimationListener(PostFeedPage owner, PagedListController adapter, ListView listView, String tag) {
      this.owner = owner;
      this.adapter = adapter;
      this.listView = listView;
      this.tag = tag;
   }
   
   @Override
   public final boolean onPreDraw() {
      PostFeedPage postFeedPage = this.owner;
      MainActivity mainActivity = postFeedPage.activity;
      // removeScrollListener runs on every pre-draw, even when no animation follows.
      postFeedPage.removeScrollListener();
      // A listener whose adapter the page has since replaced does nothing.
      if (postFeedPage.viewState.dirty && mainActivity.resumed && postFeedPage.feedAdapter == this.adapter) {
         ViewGroup group = this.listView;
         int childCount = group.getChildCount();
         boolean animate = false;
         IntProgression range = kotlin.ranges.RangesKt.until(0, childCount);
         ArrayList children = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
         IntIterator iterator = (IntIterator)range.iterator();
         while (iterator.hasNext()) {
            children.add(group.getChildAt(iterator.nextInt()));
         }

         // first child carrying the wanted tag
         View view = null;
         int size = children.size();
         for (int i = 0; i < size; ++i) {
            View child = (View)children.get(i);
            if (Intrinsics.areEqual(child.getTag(), this.tag)) {
               view = child;
               break;
            }
         }

         // If the row is not laid out yet, pendingPost stays set and the frame is still allowed to
         // draw.
         if (view == null) {
            return true;
         }

         postFeedPage.pendingPost = null;
         // From API 26 ValueAnimator reports whether animators are enabled; earlier versions read
         // the global animator duration scale, where 0 means animations are off.
         if (Build.VERSION.SDK_INT >= 26) {
            animate = ValueAnimator.areAnimatorsEnabled();
         } else if (Settings.Global.getFloat(view.getContext().getContentResolver(), "animator_duration_scale", 1.0F) > 0.0F) {
            animate = true;
         }

         if (animate) {
            postFeedPage.animatedView = view;
            // The start state is set before this frame draws, so the row does not flash at its
            // final position first.
            view.setAlpha(0.0F);
            view.setTranslationY(com.google.android.gms.internal.play_billing.t1_2.n(mainActivity, 20));
            view.animate().alpha(1.0F).translationY(0.0F).setDuration(150L).setInterpolator(new DecelerateInterpolator(1.5F)).withEndAction(new DispatchRunnable(postFeedPage, 19, view)).start();
         }

         return true;
      } else {
         // Returning true on every path lets drawing continue.
         return true;
      }
   }
}
