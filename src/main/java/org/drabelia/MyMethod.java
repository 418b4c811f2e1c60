package org.drabelia;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Each method returns a new MyMethod sharing the same context and layout, so script calls can be
 * chained, e.g. summontxt(...).setbgcolor(RED).
 */
public class MyMethod extends Method{
	private Context context;
	private LinearLayout layout;
	public MyMethod(Context c,LinearLayout b){
		context=c;
		layout=b;
	}
	public Object summontxt(Object str,int size,int color){
		TextView txt=new TextView(context);
		txt.setText(str.toString());
		// The size is in sp units.
		txt.setTextSize(size);
		txt.setTextColor(color);
		//默认是允许换行的，所以加许多换行就随它长
		layout.addView(txt);
		MyMethod mt=new MyMethod(context, layout);
		return mt;
	}
	public Object summonimg(String path){
		ImageView im=new ImageView(context);
		im.setImageBitmap(BitmapFactory.decodeFile(path));
		layout.addView(im);
		MyMethod mt=new MyMethod(context, layout);
		return mt;
	}
	public Object setbgcolor(int i){
		layout.setBackgroundColor(i);
		MyMethod mt=new MyMethod(context, layout);
		return mt;
	}
	public Object setbgra(int a){
		// Takes Gravity flag values.
		layout.setGravity(a);
		MyMethod mt=new MyMethod(context, layout);
		return mt;
	}
}
