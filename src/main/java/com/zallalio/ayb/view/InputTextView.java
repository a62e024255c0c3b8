/*
 * Form row inflated from input_textview, holding a title with optional hint and style, a summary
 * line, a type icon and optional top and bottom divider lines. All of these are configured from
 * XML attributes in the constructor. Afterwards callers read and write the title and summary
 * through the accessors.
 */
package com.zallalio.ayb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.StyleableRes;

public class InputTextView extends RelativeLayout {
	private TextView titleView;
	private TextView summaryView;
	private ImageView typeIcon;
	private TextView topLine;
	private View bottomLine;

	public InputTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.input_textview,
				InputTextView.this, true);
		bindViews();

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				StyleableRes.Styleable.input_textview);

		// Each hasValue guard leaves the inflated default in place when the attribute is omitted.
		// Indices: 0 is the title text, 2 is the hint, 1 is the text appearance.
		if (typedArray.hasValue(0)) {
			int subject = typedArray.getResourceId(0, 0);
			titleView.setText(subject);
		}
		if (typedArray.hasValue(2)) {
			int hint = typedArray.getResourceId(2, 0);
			titleView.setHint(hint);
		}
		if (typedArray.hasValue(1)) {
			int subjectStyle = typedArray.getResourceId(1, 0);
			if (subjectStyle != 0) {
				// The text appearance is applied after the text is set; the text and hint are
				// kept.
				titleView.setTextAppearance(context, subjectStyle);
			}

		}
		setType(typedArray);
		setLine(typedArray);
		typedArray.recycle();
	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.title);
		summaryView = (TextView) findViewById(R.id.summary);
		typeIcon = (ImageView) findViewById(R.id.icon);
		topLine = (TextView) findViewById(R.id.top_line);
		bottomLine = (View) findViewById(R.id.bottom_line);
	}

	private void setLine(TypedArray typedArray) {
		// Index 4 works like two bits, with 1 for the top line and 2 for the bottom line: 0 hides
		// both, 3 shows both. -1 or any other value keeps the layout's visibility.
		int lineType = typedArray.getInteger(4, -1);
		switch (lineType) {
		case 0:
			topLine.setVisibility(View.INVISIBLE);
			bottomLine.setVisibility(View.INVISIBLE);
			break;
		case 1:
			topLine.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.INVISIBLE);
			break;
		case 2:
			topLine.setVisibility(View.INVISIBLE);
			bottomLine.setVisibility(View.VISIBLE);
			break;
		case 3:
			topLine.setVisibility(View.VISIBLE);
			bottomLine.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	public void setsummary(String text) {
		summaryView.setText(text);
	}

	public TextView getSubjectTextView() {
		return titleView;
	}
	
	public TextView getSummary(){
		return summaryView;
	}

	public void setSubject(String text) {
		titleView.setText(text);
	}

	/**
	 * Returns the title without leading or trailing whitespace, so "  abc " gives "abc".
	 */
	public String getSubjectText() {
		return titleView.getText().toString().trim();
	}

	private void setType(TypedArray typedArray) {
		// Index 3 chooses one of six icons, values 0 to 5. Any other value, including a missing
		// attribute, removes the icon with GONE.
		int type = typedArray.getInteger(3, -1);
		switch (type) {
		case 0:
			typeIcon.setImageResource(R.drawable.time_icon);
			break;
		case 1:
			typeIcon.setImageResource(R.drawable.icon_adress);
			break;
		case 2:
			typeIcon.setImageResource(R.drawable.note_icon);
			break;
		case 3:
			typeIcon.setImageResource(R.drawable.coupons_icon);
			break;
		case 4:
			typeIcon.setImageResource(R.drawable.frequency_icon);
			break;
		case 5:
			typeIcon.setImageResource(R.drawable.demand_icon);
			break;

		default:
			typeIcon.setVisibility(View.GONE);
			break;
		}

	}

}
