/*
 * Base for a screen tied to a route JSON object whose "state" sub-object keeps the screen's input
 * values. Network calls go through request, which records each returned CancellableRequest so
 * dispose can cancel them. A ViewLifecycle holds a dirty flag and a cached root view:
 * getOrBuildView creates the root on demand and discards it whenever language, night mode, font
 * scale or viewsEnabled change. ensureBuilt, flushPending and resetBuild toggle the dirty flag and
 * fire the lifecycle's actions, while pendingActions carries Function0 items from one build to the
 * next flush. Translation views share WeakListenerList entities kept in entityCache by text,
 * sorted attributes and language.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalrinex.nativeapp.MainActivity;

import json.JsonUtil;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import lifecycle.ViewLifecycle;
import storage.PrefStore;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RoutePage {
    public final MainActivity activity;
    public final JSONObject route;
    public final JSONObject state;
    public LinearLayout root;
    public TextView titleView;
    /**
     * Set true in createRoot and false in dispose.
     */
    public boolean attached;
    /**
     * The last preference signature seen by getOrBuildView; starts as "", which no real signature
     * equals.
     */
    public String lastStateKey;

    /**
     * Every request made through request, kept until dispose cancels and clears them.
     */
    public final java.util.ArrayList<CancellableRequest> pendingRequests = new java.util.ArrayList<>();

    /**
     * Maps a cache key built in createCachedView to its WeakListenerList. Insertion order is kept,
     * and entries are never removed here.
     */
    public final java.util.LinkedHashMap entityCache = new java.util.LinkedHashMap();

    public RoutePage(MainActivity activity, JSONObject route) throws JSONException {
        this.activity = activity;
        this.route = route;
        // A missing "state" object is created and stored back into the route, so writes to
        // this.state also show up in the route JSON; put can throw JSONException.
        JSONObject object = route.optJSONObject("state");
        if (object == null) {
            object = new JSONObject();
            route.put("state", object);
        }
        this.state = object;
        this.viewState = new ViewLifecycle(new ScreenActions(this, 0), new ScreenActions(this, 1),
                new ScreenActions(this, 2), new ScreenActions(this, 3));
        this.pendingActions = kotlin.collections.CollectionsKt.emptyList();
        this.lastStateKey = "";
    }

    public final CancellableRequest request(String opcode, java.util.Map params,
            java.util.Map encryptMap, String preAction, kotlin.jvm.functions.Function1 onError,
            kotlin.jvm.functions.Function1 onSuccess) {
        // The holder exists before send returns, so ActionCallback is given a reference that will
        // point to this request once it is assigned.
        Ref.ObjectRef ticket = new Ref.ObjectRef();
        ticket.element = activity.getApi().send(opcode, params, encryptMap, preAction,
                new ActionCallback(this, ticket, onSuccess, onError, 3));
        pendingRequests.add((CancellableRequest) ticket.element);
        Object result = ticket.element;
        return (CancellableRequest) result;
    }

    public final void buildTitleBar(String title, java.util.List<kotlin.Pair<String, kotlin.jvm.functions.Function0>> actions) {
        MainActivity activity = this.activity;
        LinearLayout bar = com.google.android.gms.internal.play_billing.t1_2.I(activity);
        bar.setBackgroundColor(-14079703);

        // The back button appears only when another page is below this one on pageStack.
        if (activity.pageStack.size() > 1) {
            com.google.android.gms.internal.play_billing.t1_2.d(bar,
                    com.google.android.gms.internal.play_billing.t1_2.s(-1, activity, new ScreenActions(this, 4),
                            "arrow_back", "back"), 48, 52);
        }

        TextView titleText = com.google.android.gms.internal.play_billing.t1_2.textView(activity, translate(title), 20.0f,
                false, -1);
        titleText.setTypeface(android.graphics.Typeface.create("sans-serif-light", android.graphics.Typeface.NORMAL));
        titleText.setGravity(16);
        titleText.setPadding(com.google.android.gms.internal.play_billing.t1_2.n(activity, 16), 0, 0, 0);
        titleText.setMaxLines(1);
        titleText.setEllipsize(android.text.TextUtils.TruncateAt.END);
        this.titleView = titleText;
        // Zero width with weight 1 lets the title take the width left over by the back and action
        // buttons, and long titles are cut with an ellipsis.
        bar.addView(titleText,
                new LinearLayout.LayoutParams(0, com.google.android.gms.internal.play_billing.t1_2.n(activity, 56), 1.0f));

        for (Object entry : actions) {
            kotlin.Pair pair = (kotlin.Pair) entry;
            String key = (String) pair.getFirst();
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) pair.getSecond();
            com.google.android.gms.internal.play_billing.t1_2.d(bar,
                    com.google.android.gms.internal.play_billing.t1_2.s(-1, activity, onClick, key, key), 48, 52);
        }
        // getRoot returns the field set in createRoot, so createRoot must run before the bar is
        // attached.
        com.google.android.gms.internal.play_billing.t1_2.d(getRoot(), bar, -3, -3);
    }

    public final String translate(String key) {
        return activity.localize(key);
    }

    /** Same as translate. */
    public final String localize(String key) {
        return translate(key);
    }

    /** Same as translate. */
    public final String getLabel(String key) {
        return translate(key);
    }

    /** Same as getRoot. */
    public final LinearLayout getContainer() {
        return getRoot();
    }

    public final TranslateButtonView createCachedView(int resId, String originalText, java.util.Map attrs, String language, TextView titleView, kotlin.jvm.functions.Function1 onLoad) {
        // Attributes are sorted by key through a TreeMap, so the key does not depend on map order.
        // Example: text "Hi", attrs {b=2, a=1}, language "fr" gives "Hia=1&b=2\nfr". The keys must
        // be mutually comparable.
        String cacheKey = originalText + CollectionsKt.joinToString(
            (Iterable) new java.util.TreeMap(attrs).entrySet(),
            "&", "", "", -1, "...", entry -> ((java.util.Map.Entry) entry).getKey() + "=" + ((java.util.Map.Entry) entry).getValue()) + "\n" + language;
        java.util.LinkedHashMap cache = this.entityCache;
        Object cached = cache.get(cacheKey);
        // On a miss, a new entity is seeded with the title view's current text. Later calls with
        // the same key reuse it, even if the title has changed since.
        if (cached == null) {
            String titleStr = titleView.getText().toString();
            cached = new WeakListenerList(titleStr);
            cache.put(cacheKey, cached);
        }
        WeakListenerList entity = (WeakListenerList) cached;
        // Each call makes a new listener and view, but calls with the same key share one entity.
        MultiStepAction listener = new MultiStepAction(this, entity, originalText, attrs, language, onLoad, 1);
        MainActivity activity = this.activity;
        return new TranslateButtonView(activity, resId, entity, titleView, listener);
    }

    // View lifecycle state machine
    public final ViewLifecycle viewState;
    /**
     * Holds Function0 items. ensureBuilt sets it to the collected scroll positions, and
     * flushPending, resetBuild and resetStateUpTree replace it with an empty list.
     */
    public Object pendingActions;

    public LinearLayout createRoot() {
        attached = true;
        MainActivity activity = this.activity;
        root = com.google.android.gms.internal.play_billing.t1_2.j(activity);
        getRoot().setBackgroundColor(activity.getContentColor());
        return getRoot();
    }

    public void onBuild() { }

    public final void ensureBuilt() {
        ViewLifecycle vs = this.viewState;
        // onBuild runs only while the lifecycle is dirty. Any scroll positions it saves replace
        // the earlier pendingActions.
        if (vs.dirty) {
            onBuild();
            LinearLayout rootLayout = getRoot();
            java.util.ArrayList collector = new java.util.ArrayList();
            com.google.android.gms.internal.play_billing.t1_2.saveScrollPositions(collector, rootLayout);
            this.pendingActions = collector;
        }
        // dirty is read again because the overridable onBuild may have changed it; the build
        // action fires only if it is still set.
        if (vs.dirty) {
            vs.dirty = false;
            ((ScreenActions) vs.onBuild).invoke();
        }
    }

    public void onShow() { }
    public void onHide() { }

    public final android.view.View getOrBuildView() {
        MainActivity activity = this.activity;
        // Example signature: "en|1|1.0|0". Joining four values gives at least three "|"
        // characters, so the first call never matches the initial "" and always runs resetBuild.
        String stateKey = CollectionsKt.joinToString(java.util.Arrays.asList(new String[] {
            activity.getPrefs().get("language"),
            activity.getPrefs().get("nightMode"),
            String.valueOf(activity.getPrefs().getFontScale()),
            activity.getPrefs().get("viewsEnabled")
        }), "|", "", "", -1, "...", null);
        if (!java.util.Objects.equals(stateKey, this.lastStateKey)) {
            // Drops the cached view, so the code below creates a new root with the current
            // settings.
            resetBuild();
            this.lastStateKey = stateKey;
        }
        ViewLifecycle vs = this.viewState;
        Object v = vs.cachedView;
        if (v == null) {
            // The root is created through the page of the lifecycle's create action and cached
            // until resetBuild clears it.
            v = ((ScreenActions) vs.onCreate).page.createRoot();
            vs.cachedView = v;
        }
        return (android.view.View) v;
    }

    public final LinearLayout getRoot() {
        LinearLayout r = root;
        return r;
    }

    public final void flushPending() {
        // The list is taken and replaced before anything runs, so each queued action runs at most
        // once.
        Object list = this.pendingActions;
        this.pendingActions = kotlin.collections.CollectionsKt.emptyList();
        ViewLifecycle vs = this.viewState;
        // Marks the lifecycle dirty and fires the flush action only when a view exists and it is
        // not dirty yet; a second flush does not fire it again.
        if (!vs.dirty && vs.cachedView != null) {
            vs.dirty = true;
            ((ScreenActions) vs.onFlush).invoke();
        }
        java.util.Iterator iterator = ((Iterable) list).iterator();
        while (iterator.hasNext()) {
            ((kotlin.jvm.functions.Function0) iterator.next()).invoke();
        }
    }

    public final void resetBuild() {
        ViewLifecycle vs = this.viewState;
        // Reverses ensureBuilt and then drops the cached view, firing each action only if its
        // state was set. With no view and no dirty flag, only pendingActions is cleared.
        if (vs.dirty) {
            vs.dirty = false;
            ((ScreenActions) vs.onBuild).invoke();
        }
        if (vs.cachedView != null) {
            vs.cachedView = null;
            ((ScreenActions) vs.onHide).invoke();
        }
        this.pendingActions = kotlin.collections.CollectionsKt.emptyList();
    }

    /**
     * Climbs the parent chain only while this route has "embedded" set, and stops where no page
     * holds this one.
     */
    public final void resetStateUpTree() {
        // Pending actions of this page are always discarded, even when it is not embedded.
        this.pendingActions = kotlin.collections.CollectionsKt.emptyList();
        if (JsonUtil.getBoolean("embedded", this.route)) {
            for (RoutePage parent : activity.pageStack) {
                if (parent instanceof MainTabsPage && ((MainTabsPage) parent).currentPage == this) parent.resetStateUpTree();
            }
        }
    }

    public boolean canGoBack() {
        return false;
    }

    public void onChildAttached(RoutePage child) { }

    public final String getId() {
        return JsonUtil.getString(this.route, "id", "");
    }

    public final LinearLayout addScrollColumn(int padding, boolean singleLine) {
        MainActivity activity = this.activity;
        LinearLayout column = com.google.android.gms.internal.play_billing.t1_2.j(activity);
        // Padding is applied to the inner column, not to the scroll view.
        com.google.android.gms.internal.play_billing.t1_2.C(column, padding);

        // singleLine selects ChatScrollView, which receives this page; otherwise a plain
        // ScrollView is used.
        ScrollView scrollView = singleLine ? new ChatScrollView(this) : new ScrollView(activity);
        LinearLayout parent = getRoot();
        scrollView.setFillViewport(true);
        com.google.android.gms.internal.play_billing.t1_2.d(scrollView, column, -3, -3);
        // Zero height with weight 1 gives the scroll area the root's remaining height, and
        // fillViewport lets short content stretch to fill it.
        parent.addView(scrollView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        return column;
    }

    public static LinearLayout addScrollColumn(RoutePage self, int padding, int callSite) {
        // Bit 1 of callSite replaces padding with 16, and singleLine is always false here.
        if ((callSite & 1) != 0) padding = 16;
        return self.addScrollColumn(padding, false);
    }

    /** Same as addScrollColumn(self, padding, callSite). */
    public static LinearLayout addScrollColumnDefault$default(RoutePage self, int padding, int callSite) {
        return addScrollColumn(self, padding, callSite);
    }

    public static SafeEditText addTextField(RoutePage self, LinearLayout parent, String key, int callSite) {
        // A clear bit means true: bit 4 turns off multiline and bit 8 turns off the background.
        // For example, callSite 0 enables both.
        boolean multiline = (callSite & 4) == 0;
        boolean background = (callSite & 8) == 0;
        MainActivity activity = self.activity;
        // The field starts with the value saved under key in state, or "" when none is stored.
        String existing = JsonUtil.getString(self.state, key, "");
        SafeEditText input = com.google.android.gms.internal.play_billing.t1_2.editText(activity, key, existing, multiline, background);
        com.google.android.gms.internal.play_billing.t1_2.d(parent, input, -3, -3);
        input.addTextChangedListener(new TextChangeWatcher(new BlockReplyCallback(self, key, 1)));
        return input;
    }

    public void dispose() {
        this.attached = false;
        java.util.ArrayList pending = this.pendingRequests;
        java.util.Iterator iter = pending.iterator();
        while (iter.hasNext()) {
            ((CancellableRequest) iter.next()).cancel();
        }
        pending.clear();
        // Dirty entities are gathered before any listener runs, so the cache values are not being
        // iterated while listeners are notified.
        java.util.ArrayList dirtyEntities = new java.util.ArrayList();
        for (Object entity : ((Iterable) this.entityCache.values())) {
            if (((WeakListenerList) entity).dirty) dirtyEntities.add(entity);
        }
        java.util.Iterator iter2 = dirtyEntities.iterator();
        while (iter2.hasNext()) {
            WeakListenerList entity = (WeakListenerList) iter2.next();
            entity.dirty = false;
            entity.notifyListeners();
        }
    }

    public static void requestWithCallbacks(RoutePage self, String opcode, java.util.Map params,
            java.util.Map encrypt, kotlin.jvm.functions.Function1 onError, kotlin.jvm.functions.Function1 onSuccess, int callSite) {
        // Bit 2 empties params, bit 4 drops encrypt and bit 16 drops onError; preAction is always
        // "". The 24 passed from requestWithHandler is 8|16, which only clears onError.
        if ((callSite & 2) != 0) params = kotlin.collections.MapsKt.emptyMap();
        if ((callSite & 4) != 0) encrypt = null;
        if ((callSite & 16) != 0) onError = null;
        self.request(opcode, params, encrypt, "", onError, onSuccess);
    }

    /** Same as requestWithCallbacks. */
    public static void requestWithCallbacks$default(RoutePage self, String opcode, java.util.Map params,
            java.util.Map encrypt, kotlin.jvm.functions.Function1 onError, kotlin.jvm.functions.Function1 onSuccess, int callSite) {
        requestWithCallbacks(self, opcode, params, encrypt, onError, onSuccess, callSite);
    }

    public static void requestWithHandler(RoutePage self, String opcode, java.util.Map params,
            kotlin.jvm.functions.Function0 onReadMore, int callSite) {
        // Bit 2 empties params, bit 8 sets block, and bit 0x10 replaces the callback with
        // SessionKeyProvider(0).
        java.util.Map effectiveParams = (callSite & 2) != 0 ? kotlin.collections.MapsKt.emptyMap() : params;
        boolean block = (callSite & 8) != 0;
        kotlin.jvm.functions.Function0 callback = (callSite & 0x10) != 0 ? new SessionKeyProvider(0) : onReadMore;
        requestWithCallbacks(self, opcode, effectiveParams, null, null,
            new ModerationReplyHandler(block, self, callback), 24);
    }

    public static final void releaseCachedEntry(boolean useHidden, RoutePage self, String userId, WeakListenerList entity) {
        if (useHidden) {
            MainActivity activity = self.activity;
            // Only when useHidden is set and b_2.m accepts userId is translationCount lowered by
            // one, with a floor of 1: 5 becomes 4, and 1 stays 1.
            if (com.google.android.gms.internal.auth.b_2.m(activity, "userId", userId)) {
                PrefStore log = activity.getPrefs();
                long readCount = activity.getPrefs().getLong("translationCount") - 1L;
                log.put("translationCount", String.valueOf(readCount >= 1L ? readCount : 1L));
            }
        }
        // The entity is always cleared and notified, whether or not the count changed.
        entity.dirty = false;
        entity.notifyListeners();
    }
}
