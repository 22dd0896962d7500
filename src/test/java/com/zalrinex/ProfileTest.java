package com.zalrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import app.ui.ItemAdapter;
import app.ui.ZoomableImageView;

import java.util.List;

import org.junit.Test;

public class ProfileTest extends SocialAppTest {
    private static final String PHOTO = "Photo. Pinch or double tap to zoom. Swipe for another photo.";

    private ViewPager pager() {
        return (ViewPager) app().getWindow().getDecorView().findViewWithTag("gallery-pager");
    }

    private ZoomableImageView photo(int index) {
        return (ZoomableImageView) ((ItemAdapter) pager().getAdapter()).views.get(index);
    }

    @Test
    public void galleryZoomsPansAndSwipesToAPhotoThatFallsBack() throws Exception {
        home();
        app().openGallery(List.of("asset:small_userDefault.jpg", "https://www.server.example/photos/gone.jpg"), 0, List.of("", "asset:home_icon.png"));
        device.waitMs(1500);
        assertEquals("gallery", page());
        device.doubleTap(PHOTO);
        assertEquals(2.5f, photo(0).zoomScale, 0.01f);
        float[] before = new float[9];
        photo(0).imageMatrix.getValues(before);
        device.swipe(PHOTO);
        device.waitMs(500);
        assertEquals(0, pager().getCurrentItem());
        float[] after = new float[9];
        photo(0).imageMatrix.getValues(after);
        assertTrue(after[2] < before[2]);
        device.doubleTap(PHOTO);
        assertEquals(1f, photo(0).zoomScale, 0.01f);
        device.pinch(PHOTO);
        assertTrue(photo(0).zoomScale > 1.5f);
        device.doubleTap(PHOTO);
        device.swipe(PHOTO);
        device.waitMs(1500);
        assertEquals(1, pager().getCurrentItem());
        assertEquals(1, app().getTopPage().state.optInt("index"));
        assertNotNull(photo(1).getDrawable());
    }

    @Test
    public void galleryKeepsItsStartWithinThePhotos() throws Exception {
        home();
        app().openGallery(List.of("asset:small_userDefault.jpg", "asset:home_icon.png"), 7, List.of());
        device.waitMs(1000);
        assertEquals(1, pager().getCurrentItem());
    }
}
