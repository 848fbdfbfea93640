/*
 * Builds list rows for an array of ResolveInfo entries. Each row shows the resolved activity's
 * application label and icon, with text size, widths and margins scaled through the shared
 * GameUtils instance. Items are held as Object[] and cast to ResolveInfo each time a row is built.
 */
package com.welritia.bluffoffline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.utils.GameUtils;

public class ShareIntentAdapter extends ArrayAdapter
{

	Activity activity;
	private Object[] items;
	private GameUtils scaler = GameUtils.getInstance();
	
	ShareIntentAdapter(Activity activity,int textViewResourceId,Object[] objects)
	{
		super(activity,textViewResourceId,objects);
		this.activity=activity;
		items=objects;
			
	}
	@Override
	@SuppressLint("CutPasteId")
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater=activity.getLayoutInflater();		
		// convertView is not reused, so each call inflates a new row.
		View rowview=inflater.inflate(R.layout.adaptershareintent, null);


		TextView appNmae = (TextView) rowview.findViewById(R.id.textadaptermm);
		// COMPLEX_UNIT_PX makes the scaled value a raw pixel size, so it is not scaled again for
		// screen density.
		appNmae.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaler.scaleHeight(28));
		appNmae.setTypeface(scaler.typeface,Typeface.BOLD);
		
		appNmae.setText(((ResolveInfo) items[position]).activityInfo.applicationInfo.loadLabel( activity.getPackageManager()).toString());
		
		ImageView appLogo = (ImageView) rowview.findViewById(R.id.logomm);
		ImageView tickLogo = (ImageView) rowview.findViewById(R.id.Colledcted);
		// The tick image is hidden in every row this adapter builds.
		tickLogo.setVisibility(View.INVISIBLE);
		appLogo.setImageDrawable(((ResolveInfo) items[position]).activityInfo.applicationInfo.loadIcon( activity.getPackageManager()));
		
		
		// The cast assumes the text view's parent is a FrameLayout. The row is not attached yet,
		// so these edited params take effect when it is first laid out.
		FrameLayout.LayoutParams txtPram = (android.widget.FrameLayout.LayoutParams) rowview.findViewById(R.id.textadaptermm).getLayoutParams();
		txtPram.width=scaler.scaleHeight(400);
		txtPram.leftMargin=scaler.scaleHeight(150);
		
		FrameLayout.LayoutParams tickPram = (android.widget.FrameLayout.LayoutParams) rowview.findViewById(R.id.Colledcted).getLayoutParams();
		tickPram.width=scaler.scaleHeight(30);
		tickPram.height=scaler.scaleWidth(35);
		tickPram.rightMargin=scaler.scaleHeight(20);
		
		FrameLayout.LayoutParams imgPram = (android.widget.FrameLayout.LayoutParams) rowview.findViewById(R.id.logomm).getLayoutParams();
		imgPram.leftMargin=scaler.scaleHeight(10);
		
		
		return rowview;
	}

}
