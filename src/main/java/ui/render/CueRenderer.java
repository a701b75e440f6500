/*
 * Paints one subtitle cue that a caller has already prepared in the public fields: a StaticLayout
 * placed at offsetX and offsetY, with colors and edgeType, for text cues, or bitmap and bitmapRect
 * for image cues. The constructor sets what stays fixed per context: two anti-aliased paints, line
 * spacing from the theme, and one 2dp pixel size reused as shadow radius, shadow offset and
 * outline width. Text drawing wraps its translation in save and restoreToCount and removes the
 * shadow layer at the end, so the shared textPaint carries no shadow into the next call.
 */
package ui.render;

import static java.util.Objects.requireNonNull;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

/**
 * Renders a subtitle cue onto a {@link Canvas}.
 */
public final class CueRenderer {

  public final TextPaint textPaint;
  public final Paint backgroundPaint;

  public final float shadowOffset;
  public final float shadowRadius;
  public final float outlineWidth;
  public final float lineSpacingMultiplier;
  public final float lineSpacingExtra;

  public CharSequence text;
  public Layout.Alignment textAlignment;
  public Bitmap bitmap;

  public boolean isPlaceholder;
  public float verticalOffset;
  public float textSize;
  public int textColor;
  public int backgroundColor;
  public int windowColor;
  public int edgeType;
  public int edgeColor;
  public int maxWidth;
  public int paddingLeft;
  public int paddingTop;
  public int paddingRight;
  public int paddingBottom;
  public boolean isSplit;
  public float horizontalOffset;
  public int offsetX;
  public int offsetY;
  public int backgroundPadding;
  public StaticLayout layout;
  public Rect bitmapRect;
  public float scaleFactor;
  public float cueLine;
  public int lineAnchor;
  public float cuePosition;
  public int cuePositionAnchor;
  public float cueSize;

  public CueRenderer(Context context) {
    // The theme is read with no AttributeSet or default style; index 0 is lineSpacingExtra and
    // index 1 lineSpacingMultiplier, following the array order, with defaults of 0 px and 1.
    TypedArray a =
        context.obtainStyledAttributes(null,
            new int[] {
              android.R.attr.lineSpacingExtra,
              android.R.attr.lineSpacingMultiplier,
            },
            0,
            0);
    lineSpacingExtra = a.getDimensionPixelSize(0, 0);
    lineSpacingMultiplier = a.getFloat(1, 1);
    // recycle() hands the TypedArray back for reuse, so both values must be read before it.
    a.recycle();

    Resources resources = context.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    // 2dp scaled by screen density: at densityDpi 480 this is round(960 / 160) = 6 px.
    int twoDpInPx = Math.round((2f * displayMetrics.densityDpi) / DisplayMetrics.DENSITY_DEFAULT);

    shadowRadius =
        twoDpInPx;
    shadowOffset = twoDpInPx;
    outlineWidth = twoDpInPx;

    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    textPaint.setSubpixelText(true);

    backgroundPaint = new Paint();
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setStyle(Paint.Style.FILL);
  }

  /**
   * @param canvas the canvas to draw on
   * @param isTextCue whether to draw the text layout rather than the bitmap
   */
  public void draw(Canvas canvas, boolean isTextCue) {
    if (isTextCue) {
      if (layout == null) {
        return;
      }

      int saveCount = canvas.save();
      // The layout draws from the origin, so the translation puts its top-left at (offsetX,
      // offsetY); saveCount lets restoreToCount undo it.
      canvas.translate(offsetX, offsetY);

      if (Color.alpha(backgroundColor) > 0) {
        // Draw a background rectangle behind the text when its color is not fully transparent.
        backgroundPaint.setColor(backgroundColor);
        // The box reaches backgroundPadding beyond the layout on the left and right only, not
        // above or below.
        canvas.drawRect(
            -backgroundPadding,
            0,
            layout.getWidth() + backgroundPadding,
            layout.getHeight(),
            backgroundPaint);
      }

      // Draw the edge effect selected by edgeType; the edge color is used for the outline or shadow.
      if (edgeType == 1) { // outline
        // The outline pass strokes the text in edgeColor; the final fill pass below paints
        // textColor over it, so only the rim of the stroke stays visible.
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeWidth(outlineWidth);
        textPaint.setColor(edgeColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        layout.draw(canvas);
      } else if (edgeType == 2) { // drop shadow
        // The shadow layer is left on the paint, so the final fill pass draws the text and its
        // shadow together.
        textPaint.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, edgeColor);
      } else if (edgeType == 3 || edgeType == 4) { // raised or depressed
        boolean raised = edgeType == 3;
        int colorUp = raised ? Color.WHITE : edgeColor;
        int colorDown = raised ? edgeColor : Color.WHITE;
        // Raised text gets white toward the upper left and edgeColor toward the lower right, and
        // depressed swaps them; with shadowRadius 6 each shadow is offset by 3 px, the first in
        // this pass and the second in the final fill pass.
        float offset = shadowRadius / 2f;
        textPaint.setColor( textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setShadowLayer(shadowRadius, -offset, -offset, colorUp);
        layout.draw(canvas);
        textPaint.setShadowLayer(shadowRadius, offset, offset, colorDown);
      }

      textPaint.setColor( textColor);
      textPaint.setStyle(Paint.Style.FILL);
      layout.draw(canvas);

      // Cleared here because textPaint is shared, so a later cue without a shadow edge does not
      // inherit one.
      textPaint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
      canvas.restoreToCount(saveCount);
    } else {
      // Image cues need both fields set; a null one throws NullPointerException here.
      requireNonNull(bitmapRect);
      requireNonNull(bitmap);

      // A null source rectangle draws the whole bitmap, scaled to fill bitmapRect.
      canvas.drawBitmap(bitmap, /* src= */ null, /* dst= */ bitmapRect, /* paint= */ null);
    }
  }
}
