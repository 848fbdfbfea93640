/*
 * Checks how the image-tag text view turns "[img src=.../]" into an ImageSpan. A tag naming known
 * art becomes one span over the whole tag. A name with a space, or art that is not found, leaves
 * the text as typed with no span.
 */
package com.utils;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextViewWithImagesTest {

    @Test
    public void tagBecomesImageSpanButTagWithSpaceOrUnknownArtStaysText() {
        TextViewWithImages view = new TextViewWithImages(RuntimeEnvironment.getApplication());

        view.setText("Close [img src=dialog_close/] now");
        Spanned text = (Spanned) view.getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // The span covers exactly the tag: "Close " puts its start at 6, and the 23-character tag
        // "[img src=dialog_close/]" puts its end at 6 + 23 = 29.
        assertEquals(6, text.getSpanStart(spans[0]));
        assertEquals(29, text.getSpanEnd(spans[0]));

        view.setText("Close [img src=dialog close/] now");
        text = (Spanned) view.getText();
        assertEquals(0, text.getSpans(0, text.length(), ImageSpan.class).length);
        assertEquals("Close [img src=dialog close/] now", text.toString());

        view.setText("Close [img src=no_such_art/] now");
        text = (Spanned) view.getText();
        assertEquals(0, text.getSpans(0, text.length(), ImageSpan.class).length);
        assertEquals("Close [img src=no_such_art/] now", text.toString());
    }
}
