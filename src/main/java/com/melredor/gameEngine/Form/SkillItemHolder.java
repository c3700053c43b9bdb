/*
 * Plain holder for one skill row's text and layout views; callers fill and read the public fields.
 */
package com.melredor.gameEngine.Form;

import android.widget.LinearLayout;
import android.widget.TextView;

public class SkillItemHolder{
	 public TextView skillname;
	 public TextView needmoney;
	 public  LinearLayout xin1;
	 public  LinearLayout xin2;
	 public  LinearLayout xin3; 
	 public  LinearLayout skillupdate;
	 public  LinearLayout skillbg;
	 public  LinearLayout skillpic;	 
}
