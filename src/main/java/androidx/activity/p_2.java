/*
 * Runnable that runs one of five tasks chosen by the kind given at construction and casts the
 * payload to that task's type; kind 0 and any value above 4 go to the default, which notifies
 * player listeners.
 */
package androidx.activity;

import app.photoedit.PhotoEditorController;

import photoeditor2.PhotoEditorItem;

public final class p_2 implements Runnable {
    public final int c;
    public final Object d;

    public p_2(Object payload, int kind) {
        this.c = kind;
        this.d = payload;
    }

    @Override
    public final void run() {
        int kind = this.c;
        Object obj = this.d;
        switch (kind) {
            case 1:
                ((a3.b_2.a_2) obj).a(null);
                return;
            case 2:
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) obj);
                return;
            case 3: {
                com.facebook.internal.r_2.b_2 task = (com.facebook.internal.r_2.b_2) obj;
                com.facebook.internal.r_2 instance = com.facebook.internal.r_2.a;
                task.a();
                return;
            }
            case 4: {
                PhotoEditorController controller = (PhotoEditorController) obj;
                kr.k_2.f(controller, "this$0");
                // Resets the editor to the original item with zero progress before refreshing, so
                // the refresh shows that reset state.
                controller.selectItem(PhotoEditorItem.ORIGINAL);
                controller.setProgress(0.0F);
                controller.refresh();
                return;
            }
            default: {
                sl.j_2 player = (sl.j_2) obj;
                kr.k_2.f(player, "this$0");
                sl.j_2.a_2 owner = player.a;
                // Each listener gets the owner's instance, in the order getListeners returns them.
                for (tl.d_2 listener : owner.getListeners()) {
                    listener.e(owner.getInstance());
                }
                return;
            }
        }
    }
}
