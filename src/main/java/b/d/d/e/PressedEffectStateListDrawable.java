/*
 * A state-list drawable that tints its content with one colour when selected and another
 * otherwise. Android reports each state change to onStateChange, which swaps the SRC_IN colour
 * filter.
 */
package b.d.d.e;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

@SuppressLint("InlinedApi")
public class PressedEffectStateListDrawable extends StateListDrawable {

	/**
	 * Colour used when the state set lacks state_selected.
	 */
	public int b;
	/**
	 * Colour used when the state set contains state_selected.
	 */
	public int c;

	public PressedEffectStateListDrawable(Drawable mDrawable, int normalColor, int selectedColor) {
		// mutate() keeps the colour filter from spreading to other drawables that share this one's
		// constant state.
		mDrawable = mDrawable.mutate();
		addState(new int[] { android.R.attr.state_selected }, mDrawable);
		// The empty state set matches any state, so it must come after the selected entry or it
		// would always win.
		addState(new int[] {}, mDrawable);
		this.b = normalColor;
		this.c = selectedColor;
	}

	public PressedEffectStateListDrawable(Drawable mDrawableNormal, Drawable mDrawableSelected, int normalColor, int selectedColor) {
		mDrawableNormal = mDrawableNormal.mutate();
		mDrawableSelected = mDrawableSelected.mutate();
		addState(new int[] { android.R.attr.state_selected }, mDrawableSelected);
		addState(new int[] {}, mDrawableNormal);
		this.b = normalColor;
		this.c = selectedColor;
	}

	@Override
	public boolean isStateful() {
		// Always true, so the view passes every state change here and the tint keeps up.
		return true;
	}

	@Override
	public boolean onStateChange(int[] stateSet) {

		boolean selected = false;
		// The whole array is scanned; the position of state_selected does not matter.
		for (int state : stateSet) {
			if (state == android.R.attr.state_selected) {
				selected = true;
			}
		}
		if (selected) {
			// With SRC_IN the drawable's alpha is kept and its colours become c, so the shape
			// stays and only the colour changes.
			super.setColorFilter(c, PorterDuff.Mode.SRC_IN);
		}
		else {
			super.setColorFilter(b, PorterDuff.Mode.SRC_IN);
		}
		return super.onStateChange(stateSet);
	}
}
