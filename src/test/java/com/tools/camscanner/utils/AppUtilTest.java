package com.tools.camscanner.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The type shared pages are sent under (C3/C4 share): images of two formats go as "image/*". */
@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    @Test
    public void pagesOfTwoImageFormatsShareTheImageWildcard() {
        assertEquals("image/jpeg", AppUtil.getCommonMimeType(new ArrayList<>(List.of(new File("a.jpg"), new File("b.jpg")))));
        assertEquals("image/*", AppUtil.getCommonMimeType(new ArrayList<>(List.of(new File("a.jpg"), new File("b.png")))));
        assertEquals("*/*", AppUtil.getCommonMimeType(new ArrayList<>(List.of(new File("a.jpg"), new File("b.pdf")))));
    }
}
