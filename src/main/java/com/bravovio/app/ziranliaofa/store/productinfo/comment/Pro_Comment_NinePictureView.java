/*
 * Builds, in code, a vertical LinearLayout of comment pictures from a List_Comment_Img list. The
 * constructor records the picture count, takes the ImageLoader singleton and builds the display
 * options; getview then picks a grid by that count and queues each picture's load. One picture
 * becomes a centred 600-pixel square, two or three form one row at 320, four to six give a row of
 * three plus a row of the rest at 400, and seven to nine give three rows at 300. A count of zero
 * or above nine returns the empty vertical layout.
 */
package com.bravovio.app.ziranliaofa.store.productinfo.comment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.bravovio.app.ziranliaofa.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class Pro_Comment_NinePictureView {
	private Context context;
	private List<List_Comment_Img> list = new ArrayList<List_Comment_Img>() ;
    /**
     * Fixed at construction; getview branches on this value, not on the list's current size.
     */
    private int imageCount;
    /**
     * Scratch slot reused by every loop for the URL being loaded.
     */
    private String url;
    private BitmapUtils  bitmapUtils;
    private ImageLoader imageLoader;
	private DisplayImageOptions options;
	public Pro_Comment_NinePictureView(Context context,List<List_Comment_Img> list) {
		this.context =  context;
		this.list= list;
		//照片张数
	    imageCount=list.size();		
		 // ImageLoader must already have been initialised with a configuration elsewhere, or
		 // displayImage throws.
		 imageLoader = ImageLoader.getInstance();
		 DisplayImageOption();
	}
	/**
	 * ImageLoader 的设置
	 */
	 public void  DisplayImageOption(){
			// The second showImageOnFail replaces the first, so failed loads and empty URIs both
			// show logo. RGB_565 halves memory against ARGB_8888 by dropping alpha, and with both
			// caches off every getview call loads each picture again.
			options = new DisplayImageOptions.Builder()
	        .showImageOnFail(R.drawable.ic_launcher)
	        .bitmapConfig(Bitmap.Config.RGB_565)
	        	.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo)
				.cacheInMemory(false)
				.cacheOnDisk(false)
                 .imageScaleType(ImageScaleType.EXACTLY)
                 .displayer(new SimpleBitmapDisplayer())
		          .build();
		}
  public View getview(){
	    // One params object, full width with weight 1, shared by the single-picture row and the
	    // first row of the four-to-six layout.
	    LinearLayout.LayoutParams lLayoutlayoutParams = new LinearLayout.LayoutParams(
	    		LinearLayout.LayoutParams.MATCH_PARENT,
	    		LinearLayout.LayoutParams.WRAP_CONTENT,1.0f); 
		LinearLayout AllLayout=new LinearLayout(context);
		AllLayout.setOrientation(LinearLayout.VERTICAL);
		bitmapUtils = new BitmapUtils(context);
  		if(imageCount==1){
  			 
  			//图片展示单个
  			url = list.get(0).getImg_url();
  		    
 			LinearLayout lLayout=new LinearLayout(context);
 			lLayout.setGravity(Gravity.CENTER_HORIZONTAL);
 			lLayout.setLayoutParams(lLayoutlayoutParams);
 			ImageView childImg=new ImageView(context);
 			LinearLayout.LayoutParams lp = 
 			new LinearLayout.LayoutParams(600,600);
 			childImg.setLayoutParams(lp);     
 			childImg.setScaleType(ImageView.ScaleType.CENTER_CROP);  //值的设置：fitCenter 等比，居中，crop等比，居中，可能被截取  
 			imageLoader.displayImage(url, childImg,options);
 		 	//图片附加到父布局中              
 			lLayout.addView(childImg);
 			AllLayout.addView(lLayout);
  		}
  		if(imageCount>1&&imageCount<=3){
  			//照片布局
  			LinearLayout lL_GridView=new LinearLayout(context);
  			lL_GridView.setOrientation(LinearLayout.HORIZONTAL);
  			for (int i = 0; i < imageCount; i++) {
  				url = list.get(i).getImg_url();  				
  	 			//图片附加到父布局中  
  				final  ImageView childImg=new ImageView(context);
  	 			childImg.setLayoutParams(new LinearLayout.LayoutParams(
  	 					320,320));    
  	 		    // Padding inside a fixed size leaves the picture 4 pixels smaller each way, e.g.
  	 		    // 316 inside a 320 cell.
  	 		    childImg.setPadding(2, 2, 2, 2); 
  	 			childImg.setScaleType(ImageView.ScaleType.CENTER_CROP); 
  	 			imageLoader.displayImage(url, childImg,options);
  	            lL_GridView.addView(childImg);
		}
   		AllLayout.addView(lL_GridView);
  		}
  		// The first loop always takes indexes 0 to 2 and the second takes the rest, e.g. five
  		// pictures give rows of three and two.
  		if(imageCount>3&&imageCount<=6){
  			//照片布局
  			LinearLayout lL_GridView=new LinearLayout(context);
  			lL_GridView.setOrientation(LinearLayout.HORIZONTAL);
  			lL_GridView.setLayoutParams(lLayoutlayoutParams);
  		    LinearLayout lLayoutRow2 =  new LinearLayout(context);
  		    lLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);
			//第一行显示前三张
			for (int i = 0; i < 3; i++) {
				url = list.get(i).getImg_url();
	 			//图片附加到父布局中  
				ImageView childImg=new ImageView(context);
				childImg.setLayoutParams(new LinearLayout.LayoutParams(
	 					400, 400));    
	 			childImg.setScaleType(ImageView.ScaleType.CENTER_CROP); 
	 		    childImg.setPadding(2, 2, 2, 2); 
	 			 imageLoader.displayImage(url, childImg,options);
	            lL_GridView.addView(childImg);				
			}
			
			for (int i = 3; i <imageCount; i++) {
				url = list.get(i).getImg_url();
				ImageView childImgRow2=new ImageView(context);
				childImgRow2.setLayoutParams(new LinearLayout.LayoutParams(
	 					400, 400));    
				childImgRow2.setPadding(2, 2, 2, 2); 
				childImgRow2.setScaleType(ImageView.ScaleType.CENTER_CROP); 
				bitmapUtils = new BitmapUtils(context);
	 			 imageLoader.displayImage(url, childImgRow2,options);
	            lLayoutRow2.addView(childImgRow2);
			}
           AllLayout.addView(lL_GridView);
           AllLayout.addView(lLayoutRow2);
	    }
  		// Rows take indexes 0 to 2, 3 to 5 and 6 onward, e.g. eight pictures give three, three and
  		// two.
  		if(imageCount>6&&imageCount<=9){
          //照片布局：9张照片
			LinearLayout lL_GridView=new LinearLayout(context);
			lL_GridView.setOrientation(LinearLayout.HORIZONTAL);
			//第二行
			LinearLayout lLayoutRow2 =  new LinearLayout(context);
			lLayoutRow2.setOrientation(LinearLayout.HORIZONTAL);
			//第三行
			LinearLayout lLayoutRow3 =  new LinearLayout(context);
			lLayoutRow3.setOrientation(LinearLayout.HORIZONTAL);
			for (int i = 0; i < 3; i++) {
	 			//图片附加到父布局中   第一行
				url = list.get(i).getImg_url();
				ImageView childImg=new ImageView(context);
				childImg.setLayoutParams(new LinearLayout.LayoutParams(
						300, 300));    			    		
	 			childImg.setScaleType(ImageView.ScaleType.CENTER_CROP);  
	 		    childImg.setPadding(2, 2, 2, 2); 
	             bitmapUtils = new BitmapUtils(context);
	 			 imageLoader.displayImage(url, childImg,options);
	            lL_GridView.addView(childImg);
			}
            //*****************第二行********************************
			for (int i = 3; i <6; i++) {
	 			//图片附加到父布局中
				url = list.get(i).getImg_url(); 
				
				ImageView childImgRow2=new ImageView(context);
				childImgRow2.setLayoutParams(new LinearLayout.LayoutParams(
						300, 300));    			    		
	 			childImgRow2.setPadding(2, 2, 2, 2); 
				childImgRow2.setScaleType(ImageView.ScaleType.CENTER_CROP); 
				bitmapUtils = new BitmapUtils(context);
	 			imageLoader.displayImage(url, childImgRow2,options);
	            lLayoutRow2.addView(childImgRow2);
			}
			
			for (int i = 6; i <imageCount; i++) {
	 			//图片附加到父布局中   第三行
				url = list.get(i).getImg_url();
				ImageView childImgRow3=new ImageView(context);
				childImgRow3.setLayoutParams(new LinearLayout.LayoutParams(
						300, 300));    			    		
				childImgRow3.setPadding(2, 2, 2, 2); 
	 			childImgRow3.setScaleType(ImageView.ScaleType.CENTER_CROP); 
	 			 imageLoader.displayImage(url, childImgRow3,options);
	            lLayoutRow3.addView(childImgRow3);
			}
			AllLayout.addView(lL_GridView);
	        AllLayout.addView(lLayoutRow2);
	        AllLayout.addView(lLayoutRow3);
	        
  		}
		
		// A new tree is built on each call and returned unattached; the caller adds it to a
		// parent.
		return AllLayout;
		
	}

}
