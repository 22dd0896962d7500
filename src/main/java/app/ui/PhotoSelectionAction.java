/*
 * Two actions on a post draft's photo list. Kind 0 deletes the photo at index from disk and from
 * the list, then clamps the selection. Any other kind selects the photo at index. Both re-render
 * the previews, and checked JSON exceptions are rethrown unchanged.
 */
package app.ui;

import java.io.File;

import org.json.JSONObject;

public final class PhotoSelectionAction implements kotlin.jvm.functions.Function0 {
   public final int kind;
   public final CreatePostPage page;
   public final int index;

   public PhotoSelectionAction(CreatePostPage page, int index, int kind) {
      this.kind = kind;
      this.page = page;
      this.index = index;
   }

   @Override
   public final Object invoke() {
      try {
         switch (this.kind) {
            case 0: {
               CreatePostPage page = this.page;
               // Deletion is refused while photos are loading or a post is being sent.
               if (!page.photosLoading && !page.posting) {
                  int index = this.index;
                  // The file goes first because its path is read from the list entry that is
                  // removed next; the result of delete is ignored.
                  new File(page.getPhotos().getString(index)).delete();
                  page.getPhotos().remove(index);
                  JSONObject draft = page.draft;
                  // Clamps the selection into the shorter list: deleting index 3 of 4 leaves 3
                  // photos, so max is 2 and the selection is 2. Deleting index 1 keeps 1, and an
                  // emptied list gives 0.
                  int max = Math.max(0, page.getPhotos().length() - 1);
                  draft.put("selectedPhoto", index > max ? max : index);
                  page.renderPreviews();
                  page.updateCounters();
               }
               return kotlin.Unit.INSTANCE;
            }
            default: {
               CreatePostPage page = this.page;
               page.draft.put("selectedPhoto", this.index);
               page.renderPreviews();
               return kotlin.Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions unchanged without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
