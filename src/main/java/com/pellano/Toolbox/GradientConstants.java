/*
 * Gives readable names to GradientDrawable orientation, gradient-type and shape constants, so
 * pages can pass them to GradientBackgroundSetter. Each orientation name reads from where the
 * first color starts; for example, bottomToTop puts colors[0] at the bottom.
 */
package com.pellano.Toolbox;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;

/**
 * 渐变常量类
 * 提供预定义的渐变方向和类型常量
 */
public class GradientConstants {

	// 渐变方向 ===================================================================================
	// 从上到下
	public static final Orientation topToBottom = Orientation.TOP_BOTTOM;

	// 从右上到左下
	public static final Orientation topRightToBottomLeft = Orientation.TR_BL;

	// 从右到左
	public static final Orientation rightToLeft = Orientation.RIGHT_LEFT;

	// 从右下到左上
	public static final Orientation bottomRightToTopLeft = Orientation.BR_TL;

	// 从下到上
	public static final Orientation bottomToTop = Orientation.BOTTOM_TOP;

	// 从左下到右上
	public static final Orientation bottomLeftToTopRight = Orientation.BL_TR;

	// 从左到右
	public static final Orientation leftToRight = Orientation.LEFT_RIGHT;

	// 从左上到右下
	public static final Orientation topLeftToBottomRight = Orientation.TL_BR;

	// 渐变类型 ===================================================================================
	public static final int LINEAR_GRADIENT = GradientDrawable.LINEAR_GRADIENT;  // 线性渐变
	/**
	 * RADIAL_GRADIENT and SWEEP_GRADIENT, like LINEAR_GRADIENT, are values for setGradientType.
	 */
	public static final int RADIAL_GRADIENT = GradientDrawable.RADIAL_GRADIENT;  // 径向渐变
	public static final int SWEEP_GRADIENT  = GradientDrawable.SWEEP_GRADIENT;   // 扫描渐变
	/**
	 * RECTANGLE is a GradientDrawable shape value, used with setShape rather than as a gradient
	 * type.
	 */
	public static final int RECTANGLE_SHAPE = GradientDrawable.RECTANGLE;
}
