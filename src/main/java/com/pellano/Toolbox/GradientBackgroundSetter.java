package com.pellano.Toolbox;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import uikit.core.widget.View;

/**
 * Builds a GradientDrawable and installs it as the background of the wrapped platform view.
 */
public class GradientBackgroundSetter {
	/**
	 * 为 View 设置渐变背景
	 * @param view 目标 View (自定义 View 类)
	 * @param colors 颜色数组 (如 new int[]{0xFFFF0000, 0xFF00FF00})
	 * @param orientation 渐变方向 (如 GradientDrawable.Orientation.TOP_BOTTOM)
	 * @param gradientType 渐变类型 (GradientDrawable.LINEAR_GRADIENT 等常量)
	 * @param width GradientDrawable 宽度 (-1 表示不设置尺寸)
	 * @param height GradientDrawable 高度 (-1 表示不设置尺寸)
	 * @param cornerRadius 统一圆角大小 (仅当 shape=RECTANGLE 时有效)
	 */
	public final void applyGradientBackground(
			View view,
			int[] colors,
			GradientDrawable.Orientation orientation,
			int gradientType,
			int width,
			int height,
			int cornerRadius) {

		// 创建渐变 Drawable
		GradientDrawable gradientDrawable = new GradientDrawable();

		// 设置尺寸 (仅当不是 -1 时)
		if (width != -1 && height != -1) {
			// Size is set only when both dimensions are given. A single -1 leaves both unset.
			gradientDrawable.setSize(width, height);
		}

		// 设置渐变属性
		gradientDrawable.setColors(colors);
		// Radius is in pixels. 0 gives square corners.
		gradientDrawable.setCornerRadius(cornerRadius);
		gradientDrawable.setGradientType(gradientType);
		gradientDrawable.setOrientation(orientation);

		// 应用背景
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// setBackground exists from API 16. Older releases need setBackgroundDrawable.
			view.getView().setBackground(gradientDrawable);
		} else {
			view.getView().setBackgroundDrawable(gradientDrawable);
		}
	}
}
