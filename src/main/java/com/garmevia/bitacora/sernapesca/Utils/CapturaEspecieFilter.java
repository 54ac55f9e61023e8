/*
 * Merges catch entries sharing a species id into one entry per species by summing weight and count
 * into the first entry seen; input objects are changed in place and output order follows the
 * HashMap.
 */
package com.garmevia.bitacora.sernapesca.Utils;

import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CapturaEspecieFilter {

    public static ArrayList<CapturaEspecie> agruparPorEspecie(ArrayList<CapturaEspecie> lista) {

        Map<Long, CapturaEspecie> mapa = new HashMap<>();

        for (CapturaEspecie ce : lista) {

            Long idEspecie = ce.getIdEspecie();

            if (mapa.containsKey(idEspecie)) {

                CapturaEspecie existente = mapa.get(idEspecie);

                // Example: weights 3 and 2 for species 7 leave the first entry with 5.
                existente.setPeso(existente.getPeso() + ce.getPeso());
                existente.setConteo(existente.getConteo() + ce.getConteo());

            } else {
                mapa.put(idEspecie, ce);
            }
        }

        return new ArrayList<>(mapa.values());
    }
}
