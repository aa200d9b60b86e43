package com.torberix.navi;

/**
 * Dummy class to trigger data binding compilation
 */
public class DataBindingTriggerClass {}
