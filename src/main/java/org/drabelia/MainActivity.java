/*
 * Builds a screen with a LuaEditor for script text and a surface that a DrabeLia interpreter fills
 * through MyMethod. Tapping the surface runs the editor text, renders the surface to a bitmap and
 * writes it as a JPEG under the storage root. onCreate creates the interpreter, editor and surface
 * once and hands them to the click listener.
 */
package org.drabelia;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.androlua.LuaEditor;
import com.myopicmobile.textwarrior.common.Language;
import com.myopicmobile.textwarrior.common.Lexer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends Activity
{
    /** Called when the activity is first created. */

    @Override
    public void onCreate(Bundle bundle)
    {
        ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(bundle);
        setContentView(R.layout.main);
        // surface is both where MyMethod adds views and the view that gets saved; editor only
        // hosts the code editor.
        LinearLayout surface = findViewById(R.id.h);
        LinearLayout editor = findViewById(R.id.l);
        //编译器
    	final DrabeLia interpreter = new DrabeLia(new MyMethod(MainActivity.this,surface));
       //初始化并创建编辑器
    	final LuaEditor edit = new LuaEditor(MainActivity.this);
    	//开始高亮词法文件
    	Language lexer=Lexer.getLanguage();
    	// These words must match MyMethod's method names and the colour names bound in
    	// DrabeLia, or highlighting and behaviour drift apart.
    	lexer.setNames(new String[]{"summontxt","summonimg","setbgcolor","setbgra","GRAY","WHITE","BLACK","RED","GREEN"});
    	lexer.setKeywords(new String[]{});         
    	lexer.addUserWord("summontxt");
    	lexer.addUserWord("summonimg");
    	lexer.addUserWord("setbgcolor");
    	lexer.addUserWord("setbgra");
    	lexer.addUserWord("GRAY");
    	lexer.addUserWord("WHITE");
    	lexer.addUserWord("BLACK");
    	lexer.addUserWord("RED");
    	lexer.addUserWord("GREEN");
    	editor.addView(edit);
        // The listener is on the surface itself, so every tap evaluates the script again, and
        // since MyMethod calls append views, tapping twice draws the content twice.
        surface.setOnClickListener(new SaveClickListener(interpreter, edit, surface));
	}
          /*
		保存图片
		参数：
		imgName:图片名称
		view:需要保存的控件
		context:上下文
	*/
	public static void saveImage(String imgName, View view, Context context) {
		// 根据控件大小生成相应大小的图片
		Bitmap bmp = createViewBitmap(view);
		try {
				// This is a fixed shared-storage root; if the file cannot be created or opened
				// there, the catch blocks below show the failure toast.
				File path=new File("/storage/emulated/0");
 
					// 生成图片路径及名称
					String picPath = path + "/" + imgName;
 
					File file = new File(picPath);
 
					// Returns false when the file already exists, and the stream below then
					// truncates it, so each save replaces the previous image.
					file.createNewFile();
					FileOutputStream fos = new FileOutputStream(file);
					try {
						// 将图片压缩到流里
						bmp.compress(Bitmap.CompressFormat.JPEG, 50, fos);
 
						// 关闭输入输出流
						fos.flush();
					} finally {
						// Closed in finally so the file handle is released even when compress or
						// flush throws.
						fos.close();
					}
 
					Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT)
							.show();
				 
			} catch (FileNotFoundException e) {
				e.printStackTrace();
 
				Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
			}  catch (IOException e) {
				Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
 	}	 
	/*
		创建图片
		参数：
		view:需生成图片的控件
		返回值：
		返回根据控件大小生成的图片
	*/	
	private static Bitmap createViewBitmap(View view) {
		// Lays the view out again at its own size, so views just added are drawn too.
		view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
		// Keeps the current bounds; a view not yet laid out has zero width or height, and
		// createBitmap would then throw.
		view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
		// 根据控件大小生成一样大小的位图
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view
				.getHeight(), Bitmap.Config.ARGB_8888);
		// 生成画板
		Canvas canvas = new Canvas(bitmap);
		// 把 view中的内容绘制在画板上
		view.draw(canvas);
		return bitmap;
	}
	

	
	class SaveClickListener implements View.OnClickListener {
		private final DrabeLia interpreter;
		private final LuaEditor edit;
		private final LinearLayout viewToSave;
		/**
		 * Captures the enclosing activity to serve as the Context for toasts.
		 */
		private final MainActivity activity=MainActivity.this;
		SaveClickListener(DrabeLia interpreter,LuaEditor edit,LinearLayout viewToSave){
			this.interpreter=interpreter;
			this.edit=edit;
			this.viewToSave=viewToSave;
			
		}
		/**
		 * Runs the script first so its views are in the surface before it is rendered; a script
		 * error only makes execute return null, and the save still runs.
		 */
		@Override
		public void onClick(View view) {
			// 初始化并执行行编译
            interpreter.execute(edit.getText().toString());
            //调用save保存图片为jpg格式
            saveImage("脑洞图片.png",viewToSave,activity);
		}}
}
