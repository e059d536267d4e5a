// Stand-in for the host app framework's presenter base (outside code, served by no registry).
package com.union.apps.base;

import android.content.Context;
import android.view.View;

public abstract class BasePresenter {
    public final Context context;
    protected final View view;

    public BasePresenter(View view) {
        this.view = view;
        this.context = view.getContext();
        initView(view);
    }

    protected abstract void initView(View itemView);

    protected abstract void onBind(Object t);

    public void bind(Object t) {
        onBind(t);
    }

    /** The child view whose id has that resource name, or null. */
    protected View findViewByName(String name) {
        return view.findViewById(context.getResources().getIdentifier(name, "id", context.getPackageName()));
    }
}
