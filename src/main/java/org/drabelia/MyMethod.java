/*
 * Supplies the calls scripts make on mt. Each one adds a text or image view to the shared layout,
 * or restyles it, and returns a new MyMethod over the same context and layout, so calls chain as
 * summontxt("a",20,RED).setbgcolor(GRAY).
 */
package org.drabelia;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyMethod extends Method{
	private Context context;
	private LinearLayout layout;
	public MyMethod(Context c,LinearLayout surface){
		context=c;
		layout=surface;
	}
	public Object summontxt(Object str,int size,int color){
		TextView txt=new TextView(context);
		txt.setText(str.toString());
		txt.setTextSize(size);
		txt.setTextColor(color);
		//默认是允许换行的，所以加许多换行就随它长
		layout.addView(txt);
		return new MyMethod(context, layout);
	}
	public Object summonimg(String path){
		ImageView im=new ImageView(context);
		// decodeFile yields null for an unreadable path, which leaves the image view empty but
		// still adds it.
		im.setImageBitmap(BitmapFactory.decodeFile(path));
		layout.addView(im);
		return new MyMethod(context, layout);
	}
	public Object setbgcolor(int color){
		layout.setBackgroundColor(color);
		return new MyMethod(context, layout);
	}
	public Object setbgra(int gravity){
		layout.setGravity(gravity);
		return new MyMethod(context, layout);
	}
}
