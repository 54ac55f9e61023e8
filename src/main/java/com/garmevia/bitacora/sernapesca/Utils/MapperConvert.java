/*
 * Copies a CapturaEspecieETEL into a new CapturaEspecie field by field; fields not copied keep
 * whatever the no-argument constructor sets.
 */
package com.garmevia.bitacora.sernapesca.Utils;

import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecie;
import com.garmevia.bitacora.sernapesca.Clases.CapturaEspecieETEL;

public class MapperConvert {

    public static CapturaEspecie convertirCapturaEspecieETELACapturaEspecie(CapturaEspecieETEL capturaEspecieETEL){
        // A null input gives a null result rather than an empty object.
        CapturaEspecie capturaEspecie = null;
        if(capturaEspecieETEL!=null) {
            capturaEspecie = new CapturaEspecie();
            // The ETEL record's own id is reused as the capture id.
            capturaEspecie.setIdCapturaEspecie(capturaEspecieETEL.getIdCapturaEspecieETEL());
            capturaEspecie.setIdEspecie(capturaEspecieETEL.getIdEspecie());
            capturaEspecie.setNombreEspecie(capturaEspecieETEL.getNombreEspecie());
            capturaEspecie.setNombreEspecieCientifico(capturaEspecieETEL.getNombreEspecieCientifico());
            capturaEspecie.setTipo(capturaEspecieETEL.getTipo());
            capturaEspecie.setPeso(capturaEspecieETEL.getPeso());
            capturaEspecie.setConteo(capturaEspecieETEL.getConteo());
            // Values are copied by reference, so a mutable date object would be shared by both
            // records.
            capturaEspecie.setFechaHoraCreacion(capturaEspecieETEL.getFechaHoraCreacion());
            capturaEspecie.setRegistraPesoCaptura(capturaEspecieETEL.getRegistraPesoCaptura());
            capturaEspecie.setRegistraConteoCaptura(capturaEspecieETEL.getRegistraConteoCaptura());
            capturaEspecie.setUnidadPeso(capturaEspecieETEL.getUnidadPeso());
        }
        return capturaEspecie;
    }

}
