/*
 * Robolectric tests for JsonFlattener, which turns a JSON array or object into one flat string map
 * per row, for PDFWriter, which writes those rows as CSV into the public Downloads folder, and for
 * ZoomImageViewer's zoom controls.
 */
package com.mitalio.iConnect.core;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitalio.iConnect.core.utilities.JsonFlattener;
import com.mitalio.iConnect.core.utilities.PDFWriter;
import com.mitalio.iConnect.custom_text_view.ZoomImageViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    @Test
    public void nestedJsonIsFlattenedIntoRowsAndWrittenAsCsv() throws Exception {
        // Nested object keys keep only their own name, so dealer.code becomes code; array elements
        // get a 1-based suffix, items1 and items2.
        List<Map<String, String>> rows = new JsonFlattener().parseJson(
                "[{\"invoice\":\"INV-1\",\"dealer\":{\"code\":\"D1001\"},\"items\":[\"fan\",\"lamp\"]},{\"invoice\":\"INV-2\",\"note\":\"a,b\"}]");
        assertEquals(2, rows.size());
        assertEquals("D1001", rows.get(0).get("code"));
        assertEquals("fan", rows.get(0).get("items1"));
        assertEquals("lamp", rows.get(0).get("items2"));
        // A single object gives one row; arrays of objects chain names, so the second order's
        // first item is orders2items1.
        Map<String, String> orders = new JsonFlattener().parseJson("{\"orders\":[{\"items\":[\"fan\"]},{\"items\":[\"lamp\"]}]}").get(0);
        assertEquals("fan", orders.get("orders1items1"));
        assertEquals("lamp", orders.get("orders2items1"));

        // The expected text shows the header as the sorted union of all rows' keys, empty cells
        // for missing keys, and the comma dropped from 'a,b'.
        new PDFWriter().writeAsPDF(rows, "report.csv", RuntimeEnvironment.getApplication());
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "report.csv");
        assertEquals("code,invoice,items1,items2,note\nD1001,INV-1,fan,lamp,\n,INV-2,,,ab\n",
                new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void zoomImageViewerZoomsInAndOutWithItsControls() {
        ZoomImageViewer viewer = new ZoomImageViewer(RuntimeEnvironment.getApplication());
        viewer.setBackgroudImage(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        ImageView image = (ImageView) viewer.getChildAt(0);
        // Child 1 holds the control row, whose child 0 zooms out and child 1 zooms in.
        ViewGroup controls = (ViewGroup) ((ViewGroup) viewer.getChildAt(1)).getChildAt(0);
        assertEquals(100, image.getDrawable().getIntrinsicWidth());

        controls.getChildAt(1).performClick();
        assertEquals(110, image.getDrawable().getIntrinsicWidth());
        controls.getChildAt(0).performClick();
        controls.getChildAt(0).performClick();
        assertEquals(90, image.getDrawable().getIntrinsicWidth());

        // A new image resets the zoom; each step changes width by 10 and keeps the aspect ratio,
        // so 200x100 zoomed in once is 210x105.
        viewer.setBackgroudImage(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        assertEquals(100, image.getDrawable().getIntrinsicHeight());
        controls.getChildAt(1).performClick();
        assertEquals(210, image.getDrawable().getIntrinsicWidth());
        assertEquals(105, image.getDrawable().getIntrinsicHeight());
    }
}
