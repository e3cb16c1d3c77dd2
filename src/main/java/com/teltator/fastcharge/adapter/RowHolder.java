/*
 * Holds a row's name, description, icon, background, ad layout and install button; it has no
 * constructor, so callers must assign every field.
 */
package com.teltator.fastcharge.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RowHolder {
	TextView nameText;
	TextView descText;
	ImageView iconImage;
	ImageView bgImage;
	LinearLayout adLayout;
	Button installButton;
}
