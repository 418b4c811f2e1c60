/*
 * Drives MainActivity under Robolectric with native graphics, so views get real sizes and draw
 * into real bitmaps. Each test builds a fresh activity, then finds the drawing surface and the
 * script editor. Scripts go in through the editor. The tests expect a click on the surface to run
 * the script and write the surface as a PNG to a fixed path. The click helper decodes that file
 * back so the tests can check its pixels.
 */
package org.drabelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androlua.LuaEditor;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Fixed path the tests expect the activity to save to; start creates its folder and deletes
     * the file so each test only ever decodes its own output.
     */
    private final File saved = new File("/storage/emulated/0/脑洞图片.png");
    private MainActivity activity;
    private LinearLayout surface;
    private LuaEditor editor;

    @Before
    public void start() {
        saved.getParentFile().mkdirs();
        saved.delete();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        surface = activity.findViewById(R.id.h);
        // The editor is taken as the first child of the layout with id l, so the cast fails if any
        // other view sits first.
        editor = (LuaEditor) ((LinearLayout) activity.findViewById(R.id.l)).getChildAt(0);
    }

    /**
     * Returns null from decodeFile when the click wrote nothing, because start removed any earlier
     * file.
     */
    private Bitmap click(String script) {
        editor.setText(script);
        surface.performClick();
        return BitmapFactory.decodeFile(saved.getPath());
    }

    @Test
    public void startShowsEditorAndSurface() {
        assertTrue(editor.getWidth() > 0 && editor.isShown());
        assertTrue(surface.getWidth() > 0 && surface.getHeight() > 0);
    }

    @Test
    public void editorHighlightsScriptWordsAsTheyChange() {
        editor.setText("summontxt(\"hi\",20,RED).unknown()");
        // The test expects the activity to register summontxt and RED, but not unknown, as words
        // the editor colours.
        assertEquals("summontxt RED", coloured());
        // Prefixing x makes xsummontxt, an unknown whole word, so its colour goes while RED keeps
        // its own, which shows colouring is redone on each edit.
        editor.getText().insert(0, "x");
        assertEquals("RED", coloured());
    }

    /**
     * Joins the text under each ForegroundColorSpan in the order getSpans returns them, so the
     * expected strings also rely on that order.
     */
    private String coloured() {
        Editable text = editor.getText();
        String words = "";
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            words += text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + " ";
        }
        return words.trim();
    }

    @Test
    public void clickRunsChainedScriptThenSavesSurface() {
        Bitmap picture = click("summontxt(\"hello\",30,RED).summontxt(\"world\",12,GREEN).setbgcolor(BLACK)");
        assertEquals(2, surface.getChildCount());
        TextView hello = (TextView) surface.getChildAt(0);
        assertEquals("hello", hello.getText().toString());
        assertEquals(Color.RED, hello.getCurrentTextColor());
        assertEquals(Color.GREEN, ((TextView) surface.getChildAt(1)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) surface.getBackground()).getColor());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(surface.getWidth(), picture.getWidth());
        assertEquals(surface.getHeight(), picture.getHeight());
        // Counts pixels whose red channel is above 200; the black background and the green text
        // add none, so only the red hello text can push this past 20.
        int red = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                red += Color.red(picture.getPixel(x, y)) > 200 ? 1 : 0;
            }
        }
        assertTrue(red > 20);
    }

    @Test
    public void clickShowsPictureFileAtNewGravity() throws Exception {
        File image = File.createTempFile("picture", ".png");
        Bitmap blue = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // 17 equals Gravity.CENTER (CENTER_VERTICAL 16 plus CENTER_HORIZONTAL 1), so setbgra is
        // expected to set the surface's gravity to this number.
        Bitmap picture = click("summonimg(\"" + image.getPath() + "\").setbgra(17)");
        assertEquals(Gravity.CENTER, surface.getGravity());
        // With the 60 by 60 blue image centred, the middle pixel of the saved picture should be
        // blue, not background.
        int centre = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 60);
    }

    @Test
    public void scriptsBeanShellCannotRunAddNothingAndStillSave() {
        for (String script : new String[] {"", "nosuchmethod(1)", "summontxt(\"x\")"}) {
            // Covers the empty script, an unknown method and summontxt with too few arguments;
            // each must give null when run directly, and a click must then add no views yet still
            // report a save.
            assertNull(script, new DrabeLia(new MyMethod(activity, surface)).execute(script));
            // Cleared so the toast checked next comes from this click and not from an earlier loop
            // pass.
            ShadowToast.reset();
            click(script);
            assertEquals(script, 0, surface.getChildCount());
            assertEquals(script, "保存成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void saveImageToastsFailure() {
        // A file under a missing folder cannot be opened, so saveImage is expected to report
        // failure with a toast.
        MainActivity.saveImage("no/such/folder/a.png", surface, activity);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        MainActivity.saveImage("", surface, activity); // names the root folder itself
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
