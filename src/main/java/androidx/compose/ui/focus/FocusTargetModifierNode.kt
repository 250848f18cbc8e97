package androidx.compose.ui.focus

import l2.i_2
import m2.a0_2
import m2.m0_2
import m2.x0_2
import m2.y0_2
import s1.f_2
import v1.e_2
import v1.m_2
import v1.n_2
import v1.o_2
import v1.w_2

internal class FocusTargetModifierNode : f_2.c_2(), x0_2, l2.f_2 {

    // Current focus state of this target.
    @JvmField
    var I: w_2 = w_2.Inactive

    /**
     * Returns the value provided by the nearest ancestor modifier local node that provides [local],
     * or the default value of [local] when no ancestor provides it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> A(local: i_2<T>): T {
        require(x.H)
        check(x.H)
        // The walk starts at the node above this one in its own chain, then continues from V.d of
        // each ancestor in turn.
        var node: f_2.c_2? = x.B
        var ancestor: a0_2? = m2.i_2.e(this)
        while (ancestor != null) {
            // A layout node's chain is scanned only when its aggregate mask has 0x20 set;
            // otherwise it is skipped whole.
            if ((ancestor.V.e.A and 0x20) != 0) {
                while (node != null) {
                    if ((node.y and 0x20) != 0 && node is l2.f_2) {
                        if (node.x().b(local)) {
                            return node.x().c(local) as T
                        }
                    }
                    node = node.B
                }
            }
            ancestor = ancestor.y()
            node = ancestor?.V?.d
        }
        return local.a.invoke()
    }

    // This node provides no modifier locals.
    override fun x(): a7.b_2 = l2.b_2.a

    /**
     * Re-applies the focus properties after observed reads changed and refreshes the focus event
     * nodes when that changed the focus state.
     */
    override fun D() {
        // The state is read before L() because L() may clear focus. Event nodes are refreshed only
        // when that actually changed the state.
        val previous = I
        L()

        if (previous != I) {
            v1.f_2.b(this)
        }
    }

    /**
     * Releases focus held by this target: a focused target clears focus, otherwise the focus event
     * nodes among the ancestors are invalidated.
     */
    override fun J() {
        when (I) {
            w_2.Active, w_2.Captured -> {
                m2.i_2.f(this).focusOwner.l(true)
            }
            w_2.ActiveParent -> {
                M()
                I = w_2.Inactive
            }
            w_2.Inactive -> M()
        }
    }

    /**
     * Collects the focus properties of the ancestor property nodes, stopping at the nearest
     * ancestor focus target.
     */
    fun K(): n_2 {
        val properties = n_2()
        check(x.H)
        var node: f_2.c_2? = x.B
        var ancestor: a0_2? = m2.i_2.e(this)
        while (ancestor != null) {
            if ((ancestor.V.e.A and 0xc00) != 0) {
                while (node != null) {
                    val kindSet = node.y
                    if ((kindSet and 0xc00) != 0) {
                        // A node with 0x400 ends the walk, so properties beyond it are never
                        // applied. Nodes are applied nearest first.
                        if ((kindSet and 0x400) != 0) {
                            return properties
                        }
                        // Every other node in the 0xc00 set must implement o_2, or the check
                        // fails.
                        check(node is o_2)
                        node.j(properties)
                    }
                    node = node.B
                }
            }
            ancestor = ancestor.y()
            node = ancestor?.V?.d
        }
        return properties
    }

    /**
     * Collects the focus properties while observing reads and clears focus when a focused target
     * can no longer be focused.
     */
    fun L() {
        when (I) {
            w_2.Active, w_2.Captured -> {
                lateinit var focusProperties: m_2
                // K() runs inside the observed block so its reads are tracked and D() runs when
                // they change.
                y0_2.a(this) { focusProperties = K() }

                if (!focusProperties.a()) {
                    m2.i_2.f(this).focusOwner.l(true)
                }
            }
            // Unfocused targets skip collection, so none of their reads are observed.
            w_2.Inactive, w_2.ActiveParent -> return
        }
    }

    /**
     * Schedules invalidation of the focus event nodes among this node's ancestors, skipping focus
     * targets.
     */
    fun M() {
        check(x.H)
        var node: f_2.c_2? = x.B
        var ancestor: a0_2? = m2.i_2.e(this)
        while (ancestor != null) {
            if ((ancestor.V.e.A and 0x1400) != 0) {
                while (node != null) {
                    val kindSet = node.y
                    // 0x400 nodes match the 0x1400 mask but are skipped. Unlike K(), the walk does
                    // not stop at them.
                    if ((kindSet and 0x1400) != 0 && (kindSet and 0x400) == 0) {
                        check(node is e_2)
                        m2.i_2.f(this).focusOwner.e(node)
                    }
                    node = node.B
                }
            }
            ancestor = ancestor.y()
            node = ancestor?.V?.d
        }
    }

    /**
     * Sets the state without invalidating any event node.
     */
    fun N(state: w_2) {
        I = state
    }

    object FocusTargetModifierElement : m0_2<FocusTargetModifierNode>() {
        override fun a(): FocusTargetModifierNode = FocusTargetModifierNode()
        override fun c(node: FocusTargetModifierNode): FocusTargetModifierNode = node
        /**
         * A single object: equality is identity and the hash is constant, so every use compares
         * equal.
         */
        override fun hashCode(): Int = 1739042953
        override fun equals(other: Any?): Boolean = other === this
    }
}
