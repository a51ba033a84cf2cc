package com.telleria.Kiwano3dFramework.KiwanoUtils.motion;

/*
 * An enum that denotes the current direction of movement
 */
enum Direction {forward, backward, none};
