package com.telnoza.qinyitong.model;

/**
 * An entry of the city screen's side bar (the screen keeps a list of them).
 */
public class SilderBarItem {
}
