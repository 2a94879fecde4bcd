/*
 * Empty class whose only member is a no-argument constructor that does nothing.
 */
package com.galtetro.qibladirection.qiblafinder;

public class DataBindingTriggerClass {
    public DataBindingTriggerClass() {

    }
}
