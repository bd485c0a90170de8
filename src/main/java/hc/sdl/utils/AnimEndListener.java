/*
 * Relays an Animator's end or cancellation to an AnimatedMenu, passing along the menu position
 * captured at construction; repeat and start events are ignored.
 */
package hc.sdl.utils;

import android.animation.Animator;

class AnimEndListener
    implements android.animation.Animator.AnimatorListener
{

    final AnimatedMenu owner;

    final int position;

    AnimEndListener(AnimatedMenu owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
        // A cancel only resets progress: it neither raises the finished flag nor calls the owner's
        // handler.
        owner.animationProgress = 0.0F;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // The finished flag is raised before the handler runs, and progress is reset only after it
        // returns.
        owner.animationFinished = true;
        owner.handleAnimationEnd(position);
        owner.animationProgress = 0.0F;
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
    }
}
