/*
 * Runs a demo slideshow in which selecting a thumbnail in the Gallery drives everything else:
 * onItemSelected cross-fades the ImageSwitcher to the matching full image, slides the ViewFlipper
 * and sets the matching description text. The left and right buttons only move the Gallery
 * selection, and that selection calls back into onItemSelected. The three arrays are read in
 * parallel by the same position. PositionOfOnSelected is the current index shared by the buttons,
 * the runnable and the listener. PosOfOnSelected_Delay keeps the previous index so the slide
 * direction can be chosen.
 */
package com.calnozo.sonocaddie;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

public class Info_Demo5 extends Activity implements AdapterView.OnItemSelectedListener,ViewSwitcher.ViewFactory  {

    private Gallery gallery;
    private ImageSwitcher mSwitcher;
    private ViewFlipper VF;
    private TextView txt;
    
    private ImageButton imgbtnLeft;
    private ImageButton imgbtnRight;
    
    /**
     * Thumbnails the adapter shows; index i here, in mImageIds and in mTextDetailIds must describe
     * the same demo step, so an added step goes into all three arrays.
     */
    private Integer[] mThumbIds = {
            R.drawable.demo_color,
            R.drawable.demo_sat,
            R.drawable.demo_color_touch,
            R.drawable.demo_green,
            R.drawable.demo_1p,
            R.drawable.demo_4p,
            R.drawable.demo_analysis
    };
    private Integer[] mImageIds = {
    		R.drawable.demo_color,
    		R.drawable.demo_sat,
    		R.drawable.demo_color_touch,
    		R.drawable.demo_green,
    		R.drawable.demo_1p,
    		R.drawable.demo_4p,
    		R.drawable.demo_analysis
    };
    
    private Integer[] mTextDetailIds = {
    		R.string.demo_play1,
    		R.string.demo_play2,
    		R.string.demo_play3,
    		R.string.demo_play5,
    		R.string.demo_record1,
    		R.string.demo_record2,
    		R.string.demo_analysis
    };
/**
 * Current Gallery position, kept in range 0 to mImageIds.length-1 by every writer.
 */
private int PositionOfOnSelected=0;
/**
 * Position of the previous selection; compared with the new one to pick the slide direction.
 */
private int PosOfOnSelected_Delay=0;

    // Advances the gallery to the next image, wrapping back to the first
    private Runnable updateRun = new Runnable() {
		@Override
		public void run() {
			if(PositionOfOnSelected<mImageIds.length-1){
				PositionOfOnSelected++;
			}else{
				PositionOfOnSelected=0;
			}
			gallery.setSelection(PositionOfOnSelected);
		}
	};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, otherwise Android throws when the window feature is
        // requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.info_demo5);
        
        mSwitcher = (ImageSwitcher) findViewById(R.id.swInfoDemo5_01);
        // The factory has to be set before setImageResource is ever called, because the switcher
        // builds its child views through makeView.
        mSwitcher.setFactory(this);
        mSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
        mSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_out));        

        gallery = (Gallery) findViewById(R.id.galInfoDemo5);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
          
        VF = (ViewFlipper)findViewById(R.id.VFInfoDemo5_01);
        VF.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));// VF切換時效果設定
        VF.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));        
        
        txt =(TextView)findViewById(R.id.txtInfoDemo5_01);
        
        imgbtnLeft=(ImageButton)findViewById(R.id.imgbtnInfoDemo5_left);
        imgbtnRight=(ImageButton)findViewById(R.id.imgbtnInfoDemo5_Right);
        imgbtnLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stops at the first item instead of wrapping; setSelection then fires
				// onItemSelected, which reassigns the position.
				if(PositionOfOnSelected>0){
					PositionOfOnSelected--;
					gallery.setSelection(PositionOfOnSelected);
				}
			}
		});
        
        imgbtnRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stops at the last item instead of wrapping, unlike updateRun.
				if(PositionOfOnSelected<mImageIds.length-1){
					PositionOfOnSelected++;
					gallery.setSelection(PositionOfOnSelected);
				}
			}
		});
    }     
    
    @Override
	public void onPause() {
		super.onPause();
	}
	
private View addTextByText(String str){
	
	return null;
	
}

    
    public class ImageAdapter extends BaseAdapter {
        public ImageAdapter(Context c) {
            mContext = c;
        }
 
        public int getCount() {
            return mThumbIds.length;
        }
 
        public Object getItem(int position) {
            return position;
        }
 
        public long getItemId(int position) {
            return position;
        }
 
        /**
         * Builds a new ImageView for the position's thumbnail on each call, sized to its content.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(mThumbIds[position]);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return imageView;
        }
        private Context mContext;
    }

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {		
		// A step back by one picks the right-push animations, e.g. going from 3 to 2 gives 3 ==
		// 2+1. Any other change, such as 2 to 3 or a jump from 5 to 1, slides left.
		if (PosOfOnSelected_Delay==position+1){
			VF.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
		    VF.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
		}else{
			VF.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		    VF.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		}
		PositionOfOnSelected=position;
		PosOfOnSelected_Delay=position;
		PositionOfOnSelected=position;
		mSwitcher.setImageResource(mImageIds[position]);  	
	    // The flipper always advances forward; only the animation chosen above makes it look like
	    // a move back.
	    VF.showNext();
	    txt.setText(mTextDetailIds[position]);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	@Override
	public View makeView() {
        // Called by the ImageSwitcher for each child view: a black frame-filling view whose image
        // is scaled to fit while keeping its aspect ratio.
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(0xFF000000);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        return imageView;
	}

}
