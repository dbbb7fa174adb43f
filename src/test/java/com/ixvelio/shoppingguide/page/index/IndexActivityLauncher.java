/*
 * A Robolectric test that runs the personal page from a JSON file and reports what it shows. start
 * turns the file's top-level entries into string extras and builds the activity. awaitImages runs
 * the main looper until Glide has delivered its images. The whole window is then drawn into a PNG,
 * and describe prints each module's cells. The other tests call start and then awaitImages. Native
 * graphics and a fixed 360 by 720 dp screen make the pixels real and the layout repeatable.
 */
package com.ixvelio.shoppingguide.page.index;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1251790.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Does the host's part: starts IndexActivity with the top-level entries of the JSON file named by
 * -Dextras as string extras, prints what each view shows and writes target/index.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class IndexActivityLauncher {

    @Test
    public void launch() throws Exception {
        // Without -Dextras the example file is used, and relative paths resolve against the
        // working directory.
        String file = System.getProperty("extras", "examples/index.json");
        String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        IndexActivity activity = start(JsonParser.parseString(json).getAsJsonObject());
        View content = activity.findViewById(android.R.id.content);
        // Images must have arrived before drawing; otherwise the PNG and the report would show
        // empty cells.
        awaitImages(content);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target must already exist.
        try (OutputStream out = new FileOutputStream("target/index.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        describe(activity.findViewById(R.id.hot_proxy_area), "HotProxyAreaView", bitmap);
        describe(activity.findViewById(R.id.jigsaw_style2), "JigsawPuzzleStyle2View", bitmap);
        describe(activity.findViewById(R.id.jigsaw_style3), "JigsawPuzzleStyle3View", bitmap);
        describe(activity.findViewById(R.id.jigsaw_style4), "JigsawPuzzleStyle4View", bitmap);
        System.out.println("screen written to target/index.png");
    }

    /** Starts IndexActivity with each top-level entry of extras as a string extra: a string as it is, anything else as JSON. */
    public static IndexActivity start(JsonObject extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        for (Map.Entry<String, JsonElement> extra : extras.entrySet()) {
            JsonElement value = extra.getValue();
            // A string primitive is passed without its quotes, so "a" becomes a, while an array or
            // object is written back out as JSON text for IndexActivity to parse.
            intent.putExtra(extra.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        // setup takes the activity through create, start and resume, so onCreate has bound the
        // extras before it is returned.
        return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    /** Lets the main looper run until every image view under root that Glide loads into shows its image, for 5 s at most. */
    public static void awaitImages(View root) throws InterruptedException {
        List<ImageView> images = new ArrayList<>();
        collect(root, ImageView.class, images);
        // A non-null tag marks a view that Glide has been asked to load into, since Glide keeps
        // its request in the view's tag, and untagged views are not waited for; 500 rounds of 10
        // ms cap the wait near 5 s.
        for (int i = 0; i < 500 && images.stream().anyMatch(image -> image.getTag() != null && image.getDrawable() == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Idling runs posted callbacks such as Glide's result delivery, and the sleep gives
            // its background decoding time to finish.
            Thread.sleep(10);
        }
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        // Depth first, so views come out in layout order, with each parent before its children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** Prints each image view's state and the colour the screen shows at its centre, with the labels. */
    private static void describe(View view, String name, Bitmap screen) {
        List<ImageView> images = new ArrayList<>();
        List<TextView> labels = new ArrayList<>();
        collect(view, ImageView.class, images);
        collect(view, TextView.class, labels);
        System.out.println(name + ": " + images.size() + " image cells, " + view.getWidth() + "x" + view.getHeight() + " px");
        for (int i = 0; i < images.size(); i++) {
            ImageView image = images.get(i);
            int[] at = new int[2];
            image.getLocationInWindow(at);
            int x = at[0] + image.getWidth() / 2;
            int y = at[1] + image.getHeight() / 2;
            // The centre is in window coordinates, matching the bitmap drawn from the decor view;
            // cells past its bottom are reported instead of read, and alpha is masked off to leave
            // six hex digits.
            String colour = y < screen.getHeight() ? String.format("#%06X", screen.getPixel(x, y) & 0xFFFFFF) : "below the screen";
            // Labels are paired with images by index, which is right only when each cell holds one
            // image and one label in the same order.
            System.out.println("  " + (i + 1) + ": " + (image.getDrawable() == null ? "background only" : "image loaded")
                    + " at (" + at[0] + "," + at[1] + "), colour " + colour
                    + (i < labels.size() ? ", label \"" + labels.get(i).getText() + "\"" : ""));
        }
    }
}
