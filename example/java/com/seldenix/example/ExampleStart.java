package com.seldenix.example;

import com.seldenix.SdkTestBase;
import com.seldenix.activity.view.ContainerActivity;

import org.junit.Test;

/**
 * The start: the SDK server stand-in, the example game under Robolectric, its login button
 * pressed, and the texts of the screen the SDK shows. Run: mvn -q test -Dtest=ExampleStart
 */
public class ExampleStart extends SdkTestBase {
	@Test
	public void start() {
		System.out.println("SDK server stand-in at " + server.url());
		startGame();
		ContainerActivity sdk = openLogin();
		System.out.println("The SDK shows:");
		for (String text : texts(content(sdk))) {
			if (!text.trim().isEmpty()) System.out.println("  " + text);
		}
	}
}
