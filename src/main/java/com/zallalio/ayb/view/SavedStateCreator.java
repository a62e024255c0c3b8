/*
 * Rebuilds the button's saved state from a parcel, reading the parent state first and then two int
 * fields. It also creates typed arrays, as the Parcelable.Creator contract requires.
 */
package com.zallalio.ayb.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/**
 * 从 Parcel 读回 HomeButton 保存的状态，读的顺序与写入一致
 */
public class SavedStateCreator implements Parcelable.Creator<HomeButton.SavedState> {

    @Override
    public HomeButton.SavedState createFromParcel(Parcel in) {
        // HomeButton's class loader lets the parent state's class be resolved. A null result falls
        // back to EMPTY_STATE, so the constructor never receives null.
        Parcelable superState = in.readParcelable(HomeButton.class.getClassLoader());
        HomeButton.SavedState state = new HomeButton.SavedState(
                superState != null ? superState : AbsSavedState.EMPTY_STATE);
        state.maxDepth = in.readInt();
        state.maxRotateDegree = in.readInt();
        return state;
    }

    @Override
    public HomeButton.SavedState[] newArray(int size) {
        return new HomeButton.SavedState[size];
    }
}
