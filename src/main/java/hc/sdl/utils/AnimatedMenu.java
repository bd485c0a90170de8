/*
 * Custom View that draws its items as stacked rows of equal height, each with a background, an
 * optional icon, a title and an optional red badge. A finger-up event is mapped from its y
 * coordinate to a row, and that row's rectangle shrinks over a 200 ms ValueAnimator. An
 * AnimEndListener is attached with the tapped position, and handleAnimationEnd clears the
 * highlight and passes the item to the click listener. While animationFinished is false, further
 * taps are ignored.
 */
package hc.sdl.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of FloatItems; a tapped item is highlighted by a short animation, then reported.
 */
public class AnimatedMenu extends View {

    public interface OnItemClickListener {
        void onItemClick(FloatItem item, int position);
    }

    private static final long ANIMATION_MILLIS = 200;

    /**
     * Animator value from 0 to 1, read by onDraw to size the highlighted row's inset.
     */
    float animationProgress = 0.0F;

    /**
     * Taps are ignored while this is false; startItemAnimation sets it to false.
     */
    boolean animationFinished = true;

    private final List<FloatItem> items = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int itemHeight;

    /**
     * -1 means no row is highlighted.
     */
    private int animatingPosition = -1;

    private OnItemClickListener itemClickListener;

    public AnimatedMenu(final Context context) {
        super(context);
        // 48 dp in pixels. At density 2.0 each row is 96 px, so three items measure 288 px tall.
        itemHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Copies the caller's list, so later changes to that list have no effect. requestLayout is
     * needed because the measured height depends on the item count.
     */
    public void setItems(final List<FloatItem> floatItems) {
        items.clear();
        items.addAll(floatItems);
        requestLayout();
        invalidate();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Width follows the parent's spec. Height ignores heightMeasureSpec and is exactly
        // itemHeight times the item count, so an empty menu is 0 px tall.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), itemHeight * items.size());
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            final FloatItem item = items.get(i);
            final int top = i * itemHeight;
            paint.setColor(item.getBgColor());
            // The tapped item shrinks while its animation runs.
            final float inset = i == animatingPosition ? itemHeight * 0.1F * animationProgress : 0;
            // Worked example: with itemHeight 96 and progress 0.5 the inset is 4.8, so the
            // rectangle loses 4.8 px on every side.
            canvas.drawRect(inset, top + inset, getWidth() - inset, top + itemHeight - inset, paint);
            // Text starts a quarter row from the left. An icon pushes it past the icon plus
            // another quarter row: with 96 px rows and a 40 px icon, the icon sits at 24 and the
            // text at 24 + 40 + 24 = 88.
            float textLeft = itemHeight / 4F;
            if (item.getIcon() != null) {
                // Centres the icon vertically within its row.
                canvas.drawBitmap(item.getIcon(), textLeft, top + (itemHeight - item.getIcon().getHeight()) / 2F, paint);
                textLeft += item.getIcon().getWidth() + itemHeight / 4F;
            }
            paint.setColor(item.getTitleColor());
            // Text size is a third of the row height, and the badge number below uses this size
            // too.
            paint.setTextSize(itemHeight / 3F);
            canvas.drawText(item.getTitle(), textLeft, top + itemHeight * 0.6F, paint);
            // Only a null getDotNum suppresses the badge.
            if (item.getDotNum() != null) {
                paint.setColor(Color.RED);
                // Circle radius is a fifth of the row height, centred half a row in from the right
                // edge.
                canvas.drawCircle(getWidth() - itemHeight / 2F, top + itemHeight / 2F, itemHeight / 5F, paint);
                paint.setColor(Color.WHITE);
                canvas.drawText(item.getDotNum(), getWidth() - itemHeight * 0.6F, top + itemHeight * 0.6F, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Only ACTION_UP starts an animation. Returning true for every event makes the view keep
        // receiving the gesture after ACTION_DOWN, so ACTION_UP arrives.
        if (event.getAction() == MotionEvent.ACTION_UP && animationFinished) {
            // Truncating division picks the row: with 96 px rows, y = 200 gives 2, the third row.
            // The check drops positions past the last row.
            final int position = (int) (event.getY() / itemHeight);
            if (position >= 0 && position < items.size()) {
                startItemAnimation(position);
            }
        }
        return true;
    }

    private void startItemAnimation(final int position) {
        // Cleared first so that a second tap during the animation is ignored.
        animationFinished = false;
        animatingPosition = position;
        final ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                // Each frame stores the animated value and redraws, which grows the row's inset.
                animationProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // The end listener receives the position captured at tap time.
        animator.addListener(new AnimEndListener(this, position));
        animator.start();
    }

    /**
     * position must still be a valid index into items when this runs, so the list must not shrink
     * between the tap and this call. animationFinished is not changed here.
     */
    void handleAnimationEnd(final int position) {
        animatingPosition = -1;
        invalidate();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(items.get(position), position);
        }
    }
}
