package com.cyvera.radio;

import com.cyvera.vlna.R;

public final class ResourceIds {

	public static final class Styleable {

		/**
		 * Indices: 0 arcColor, 1 arcRadius, 2 circleColor, 3 centerOffsetX, 4 centerOffsetY, 5 circleRadius.
		 */
		public static final int[] NewsActionButton = {R.attr.arcColor, R.attr.arcRadius, R.attr.circleColor, R.attr.centerOffsetX, R.attr.centerOffsetY, R.attr.circleRadius};
		/**
		 * Indices: 0 expandedOffset, 1 collapsedOffset, 2 peekHeight.
		 */
		public static final int[] RadioLayout = {R.attr.expandedOffset, R.attr.collapsedOffset, R.attr.peekHeight};
	}
}
