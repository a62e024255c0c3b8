/*
 * Wraps an edit field with a floating label: the field shows hint text, while the label appears
 * only when the field holds non-blank text and lacks focus. Label and hint come from styled
 * attributes at positions 0 and 1. The focus listener and updateHint keep the label's visibility
 * in step with the content. A click anywhere on the container hands focus to the field and asks
 * for the soft keyboard.
 */
package com.zallalio.ayb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.StyleableRes;

@SuppressLint("ResourceAsColor") 
public class AddressEditView extends LinearLayout  implements View.OnClickListener,View.OnFocusChangeListener{

	/**外部传入数据*/
	private String labelText = "";
	private String hintText  = "";
	
	private EditText editText;
	private TextView hintView;
	private Context context;
	
	public AddressEditView(Context context,AttributeSet attrs){
		super(context,attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.address_edit_view, this, true);
		editText = (EditText) findViewById(R.id.edittext);
		hintView = (TextView)   findViewById(R.id.hintTextView);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				StyleableRes.Styleable.AddressEditView);
		labelText = typedArray.getString(0);
		hintText  = typedArray.getString(1);
		updateHint();
		typedArray.recycle();
		editText.setOnFocusChangeListener(this);
	}
	
	
	/**
	 * Also registers the container's click listener. Content is trimmed first, so text of only
	 * spaces counts as empty and keeps the label hidden.
	 */
	private void updateHint(){
		setOnClickListener(this);
		editText.setHint(hintText);
		hintView.setText(labelText);
		String temp = editText.getText().toString().trim();
		/**编辑框中有内容就显示LABEL*/
		if(!TextUtils.isEmpty(temp)){
			hintView.setVisibility(View.VISIBLE);
		}else{
			hintView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Rechecks the label at once, because setting text in code fires no focus event. This ignores
	 * focus, so the label can show while the field is focused.
	 */
	public void setText(String text){
		editText.setText(text);
		updateHint();
	}
	
	public String getText(){
		return editText.getText().toString();
	}


	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(hasFocus){
			// Puts the cursor at the end of the existing text.
			editText.setSelection(editText.getText().toString().length());
			hintView.setVisibility(View.GONE);
		}else{
			String et = editText.getText().toString().trim();
			if(!TextUtils.isEmpty(et))
				hintView.setVisibility(View.VISIBLE);
			else
				hintView.setVisibility(View.GONE);
		}
	}


	@Override
	public void onClick(View v) {
		// Forces focusability before requestFocus so that the request can succeed.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		editText.setSelection(editText.getText().toString().length());
		// Uses the context stored at construction to reach the input method service.
		InputMethodManager inm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
		inm.showSoftInput(editText,InputMethodManager.SHOW_IMPLICIT);	
	}
}
