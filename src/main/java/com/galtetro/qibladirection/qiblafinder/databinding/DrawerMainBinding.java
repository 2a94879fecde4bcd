/*
 * Binds drawer_main, a DrawerLayout root, and nests one binding for each of its two included
 * children. The drawer_layout child is bound with DrawerItemsBinding, and the include_id child
 * with ActivityMainBinding. bind finds and binds the drawer child before it looks up include_id,
 * so a failure inside the drawer's own views surfaces from DrawerItemsBinding.bind before
 * include_id is checked. The root appears both as rootView and as drawerLayoutId.
 */
package com.galtetro.qibladirection.qiblafinder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtetro.qibladirection.qiblafinder.R;

public final class DrawerMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Binding of the drawer_layout child; DrawerItemsBinding.bind casts that child to
     * DrawerLayout.
     */
    @NonNull
    public final DrawerItemsBinding drawerLayout;

    @NonNull
    public final DrawerLayout drawerLayoutId;

    @NonNull
    public final ActivityMainBinding includeId;

    private DrawerMainBinding(@NonNull DrawerLayout rootView,
            @NonNull DrawerItemsBinding drawerLayout,
            @NonNull DrawerLayout drawerLayoutId,
            @NonNull ActivityMainBinding includeId) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.drawerLayoutId = drawerLayoutId;
        this.includeId = includeId;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is supplied only for layout params. Attaching, when asked for, is done by addView
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.drawer_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerMainBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.drawer_layout;
            View drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }
            // Any exception from the nested bind, such as its own missing-view
            // NullPointerException, propagates unchanged out of this method.
            DrawerItemsBinding binding_drawerLayout = DrawerItemsBinding.bind(drawerLayout);

            // Same object as rootView; the cast throws ClassCastException if the root is not a
            // DrawerLayout.
            DrawerLayout drawerLayoutId = (DrawerLayout) rootView;

            id = R.id.include_id;
            View includeId = ViewBindings.findChildViewById(rootView, id);
            if (includeId == null) {
                break missingId;
            }
            ActivityMainBinding binding_includeId = ActivityMainBinding.bind(includeId);

            return new DrawerMainBinding((DrawerLayout) rootView, binding_drawerLayout,
                    drawerLayoutId, binding_includeId);
        }
        // Reached only when drawer_layout or include_id itself is absent. Ids missing inside the
        // drawer_layout child are reported by DrawerItemsBinding.bind instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
