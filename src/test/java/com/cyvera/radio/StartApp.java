package com.cyvera.radio;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.cyvera.radio.player.view.RadioActivity;
import com.cyvera.vlna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app in its host, Robolectric, as Android does (the application, then the launcher activity), lets it
 * play for a few seconds, prints the texts its window shows and writes a screenshot to target/start.png.
 * Not part of the test run: {@code mvn -B test -Dtest=StartApp -Dradio.station.url=http://127.0.0.1:8000/}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws IOException {
		Host.setUp();
		Activity activity = Robolectric.buildActivity(RadioActivity.class).setup().get();
		Host.run(1000);
		activity.findViewById(R.id.play).performClick();
		Host.runUntil(20000, () -> Host.service.isPlaying());
		Host.run(100);
		View window = activity.getWindow().getDecorView();
		System.out.println("== Texts on screen:");
		for (String text : Host.texts(window)) {
			System.out.println(text);
		}
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== Screenshot: " + file.getAbsolutePath());
	}
}
