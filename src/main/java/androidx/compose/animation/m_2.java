/*
 * Immutable holder that groups a transition with three of its animations and the fade and scale
 * specs used with it, and has no behaviour of its own.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.Transition;

public final class m_2 {
    public final p_2 scaleSpec;
    public final Transition.a_2 alphaAnimation;
    public final n_2 fadeSpec;
    public final Transition.a_2 offsetAnimation;
    public final Transition.a_2 sizeAnimation;
    public final Transition transition;

    /**
     * Arguments are not in field order: the first two animations become offset and size, the last
     * becomes alpha, and scaleSpec comes just before it.
     */
    public m_2(Transition.a_2 animation, Transition.a_2 animation2, Transition transition, n_2 fadeSpec, p_2 scaleSpec, Transition.a_2 animation3) {
        this.offsetAnimation = animation;
        this.sizeAnimation = animation2;
        this.transition = transition;
        this.scaleSpec = scaleSpec;
        this.alphaAnimation = animation3;
        this.fadeSpec = fadeSpec;
    }
}
