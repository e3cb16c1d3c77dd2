/*
 * Fragment that only inflates the blank page layout, with no parent, and keeps no state or
 * behavior of its own.
 */
package com.teltator.fastcharge.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltator.fastcharge.R;

public class LayoutFragment extends Fragment {
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_blank_page, null);
		
		return view;
	}
	
}
