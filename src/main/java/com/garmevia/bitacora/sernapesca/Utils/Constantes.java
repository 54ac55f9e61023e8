package com.garmevia.bitacora.sernapesca.Utils;

/**
 * App-wide constants.
 */
public class Constantes {
}
