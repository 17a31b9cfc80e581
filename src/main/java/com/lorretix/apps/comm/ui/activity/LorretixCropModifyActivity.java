/*
 * Holds only a public static width, 0 at start, that other code sets and reads directly.
 */
package com.lorretix.apps.comm.ui.activity;

/**
 * The crop screen of a picture. Nothing in the app opens it; only CropView reads its width, the
 * width the crop frame is centred on (0 until set).
 */
public class LorretixCropModifyActivity extends LorretixActivity {

	public static int width = 0;
}
