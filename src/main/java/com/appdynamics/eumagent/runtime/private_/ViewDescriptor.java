/*
 * Holds a view's identity, text, position, parent, listener and custom data in final fields.
 * withTarget builds a new descriptor that replaces only the target name, target value and custom
 * data. readViewField reads a named field reflectively, first from View itself and otherwise from
 * the view's listener-info object.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.view.View;

import java.lang.reflect.Field;
import java.util.Map;

import viewtracking.ListenerData;

public final class ViewDescriptor {
    public final ListenerData viewListenerInfo;

    public final String contentDescription;
    public final String parentName;

    public final String parentId;
    public final String resourceName;
    public final String targetLabel;
    public final String targetName;
    public final String targetValue;
    public final String viewClassName;
    public final Map<Class, Map<String, Object>> customData;
    public final String viewHint;
    public final String viewName;

    public final String viewTag;
    public final Long viewTimestamp;
    public final String viewText;
    public final String viewType;
    public final Integer viewId;
    public final int viewIndex;

    /**
     * Parameter order differs from field order: targetValueText is stored in targetValue, and
     * parentName, parentId and viewListenerInfo come last.
     */
    public ViewDescriptor(String viewName, int viewIndex, String viewClassName, String contentDescription,
                   String resourceName, String viewHint, String viewTag, Long viewTimestamp, String viewText,
                   String viewType, Integer viewId, String targetLabel, String targetName, String targetValueText,
                   Map<Class, Map<String, Object>> customData,
                   String parentName, String parentId, ListenerData viewListenerInfo) {
        super();
        this.viewName = viewName;
        this.viewIndex = viewIndex;
        this.viewClassName = viewClassName;
        this.contentDescription = contentDescription;
        this.resourceName = resourceName;
        this.viewHint = viewHint;
        this.viewTag = viewTag;
        this.viewTimestamp = viewTimestamp;
        this.viewText = viewText;
        this.viewType = viewType;
        this.viewId = viewId;
        this.targetLabel = targetLabel;
        this.targetName = targetName;
        this.targetValue = targetValueText;
        this.customData = customData;
        this.parentName = parentName;
        this.parentId = parentId;
        this.viewListenerInfo = viewListenerInfo;
    }


    /**
     * Reads a field value from a Android view, falling back to the view's listener info.
     *
     * @param view the view instance
     * @param name the name of the field
     * @return the field value
     */
    public static Object readViewField(Object view, String name)
            throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        // A null view yields null before any reflection is attempted.
        if (view == null) {
            return null;
        }

        Field f = null;
        // A name that View does not declare is not an error here. f stays null, so the
        // listener-info lookup below is tried instead.
        try {
            f = View.class.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            // ignore
        }

        if (f == null) {
            // mListenerInfo is fetched with no catch, so if it is absent, NoSuchFieldException
            // reaches the caller. From here on, view refers to the listener-info object, not the
            // View.
            Field mListenerInfo = View.class.getDeclaredField("mListenerInfo");
            mListenerInfo.setAccessible(true);
            view = mListenerInfo.get(view);
            if (view != null) {
                // A missing class or a name the listener-info class lacks throws here, and both
                // exceptions are declared by the method.
                Class<?> listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
                f = listenerInfoClass.getDeclaredField(name);
            }
        }

        // Reached with null when the view's mListenerInfo has not been created yet.
        if (view == null || f == null) {
            return null;
        }

        f.setAccessible(true);
        return f.get(view);
    }

    /**
     * Returns a copy of this descriptor with the given target name, target value and custom data.
     */
    public final ViewDescriptor withTarget(String targetName, String targetValue,
                                     Map<Class, Map<String, Object>> allData) {

        // allData replaces customData wholesale and is not merged with it.
        return new ViewDescriptor(viewName, viewIndex, viewClassName, contentDescription,
                resourceName, viewHint, viewTag, viewTimestamp, viewText, viewType, viewId,
                this.targetLabel, targetName, targetValue, allData, parentName, parentId, viewListenerInfo);
    }
}
