/*
 * Plain data holder for an ArtePesca record that Gson maps to and from JSON, with each field under
 * a key equal to its own name. It holds two Long identifiers, sector and subsector Integers, the
 * Nombre and DZP strings, nine Boolean fields, the CMLA and CMLSRC Integers and an IdEmbarcacion
 * Long. Every field is a boxed type, so any field whose JSON key is absent stays null, and its
 * getter returns null rather than a default.
 */
package com.garmevia.bitacora.sernapesca.Clases;

import com.google.gson.annotations.SerializedName;

public class ArtePesca {
		
    /**
     * IdArtePescaGeneric and IdArtePesca are kept apart, and the class never derives one from the
     * other, so each must be set on its own.
     */
    @SerializedName("IdArtePescaGeneric")
    private Long IdArtePescaGeneric;

    @SerializedName("IdArtePesca")
    private Long IdArtePesca;

    @SerializedName("IdSubSector")
    private Integer IdSubSector;
		
		@SerializedName("IdSector")
    private Integer IdSector;
		
		@SerializedName("Nombre")
    private String Nombre;
		
		@SerializedName("DZP")
    private String DZP;
		
		/**
		 * The Boolean fields are boxed, so code that unboxes one, for example in an if test, must
		 * handle null for a flag missing from the JSON.
		 */
		@SerializedName("RAB")
    private Boolean RAB;
		
		@SerializedName("RCA")
    private Boolean RCA;
		
		@SerializedName("RCB")
    private Boolean RCB;
		
		@SerializedName("RFP")
    private Boolean RFP;
		
		@SerializedName("RIP")
    private Boolean RIP;
		
		/**
		 * Unlike the Boolean fields around it, CMLA is an Integer, so its JSON value is expected
		 * to be a number.
		 */
		@SerializedName("CMLA")
    private Integer CMLA;
		
		@SerializedName("RCAB")
    private Boolean RCAB;
		
		@SerializedName("RCCB")
    private Boolean RCCB;
		
		@SerializedName("RCFP")
    private Boolean RCFP;
		
		@SerializedName("RCIP")
    private Boolean RCIP;
		
		/**
		 * CMLSRC, like CMLA, is an Integer and can be null when absent.
		 */
		@SerializedName("CMLSRC")
    private Integer CMLSRC;
		
		@SerializedName("IdEmbarcacion")
    private Long IdEmbarcacion;

	/**
	 * Takes all eighteen fields in declaration order. Many neighbouring parameters share a type,
	 * so two swapped arguments, such as RCA and RCB, still compile.
	 */
	public ArtePesca(Long IdArtePescaGeneric, Long IdArtePesca, Integer IdSubSector, Integer IdSector,
									 String Nombre, String DZP, Boolean RAB, Boolean RCA, Boolean RCB, Boolean RFP,
									 Boolean RIP, Integer CMLA, Boolean RCAB, Boolean RCCB, Boolean RCFP, Boolean RCIP,
									 Integer CMLSRC, Long IdEmbarcacion)
	{
		this.IdArtePescaGeneric = IdArtePescaGeneric;
		this.IdArtePesca = IdArtePesca;
		this.IdSubSector = IdSubSector;
		this.IdSector = IdSector;
		this.Nombre = Nombre;
		this.DZP = DZP;
		this.RAB = RAB;
		this.RCA = RCA;
		this.RCB = RCB;
		this.RFP = RFP;
		this.RIP = RIP;
		this.CMLA = CMLA;
		this.RCAB = RCAB;
		this.RCCB = RCCB;
		this.RCFP = RCFP;
		this.RCIP = RCIP;
		this.CMLSRC = CMLSRC;
		this.IdEmbarcacion = IdEmbarcacion;
	}

	/**
	 * Leaves every field null. Gson can create the object through this constructor and then set
	 * fields directly by reflection, without calling the setters.
	 */
	public ArtePesca()
	{
	}

	public Long getIdArtePescaGeneric()
	{
		return IdArtePescaGeneric;
	}

	public void setIdArtePescaGeneric(Long idArtePescaGeneric)
	{
		IdArtePescaGeneric = idArtePescaGeneric;
	}

	public Long getIdArtePesca()
	{
		return IdArtePesca;
	}

	public void setIdArtePesca(Long idArtePesca)
	{
		IdArtePesca = idArtePesca;
	}

	public Integer getIdSubSector()
	{
		return IdSubSector;
	}

	public void setIdSubSector(Integer idSubSector)
	{
		IdSubSector = idSubSector;
	}

	public Integer getIdSector()
	{
		return IdSector;
	}

	public void setIdSector(Integer idSector)
	{
		IdSector = idSector;
	}

	public String getNombre()
	{
		return Nombre;
	}

	public void setNombre(String nombre)
	{
		Nombre = nombre;
	}

	public String getDZP()
	{
		return DZP;
	}

	public void setDZP(String DZP)
	{
		this.DZP = DZP;
	}

	public Boolean getRAB()
	{
		return RAB;
	}

	public void setRAB(Boolean RAB)
	{
		this.RAB = RAB;
	}

	public Boolean getRCA()
	{
		return RCA;
	}

	public void setRCA(Boolean RCA)
	{
		this.RCA = RCA;
	}

	public Boolean getRCB()
	{
		return RCB;
	}

	public void setRCB(Boolean RCB)
	{
		this.RCB = RCB;
	}

	public Boolean getRFP()
	{
		return RFP;
	}

	public void setRFP(Boolean RFP)
	{
		this.RFP = RFP;
	}

	public Boolean getRIP()
	{
		return RIP;
	}

	public void setRIP(Boolean RIP)
	{
		this.RIP = RIP;
	}

	public Integer getCMLA()
	{
		return CMLA;
	}

	public void setCMLA(Integer CMLA)
	{
		this.CMLA = CMLA;
	}

	public Boolean getRCAB()
	{
		return RCAB;
	}

	public void setRCAB(Boolean RCAB)
	{
		this.RCAB = RCAB;
	}

	public Boolean getRCCB()
	{
		return RCCB;
	}

	public void setRCCB(Boolean RCCB)
	{
		this.RCCB = RCCB;
	}

	public Boolean getRCFP()
	{
		return RCFP;
	}

	public void setRCFP(Boolean RCFP)
	{
		this.RCFP = RCFP;
	}

	public Boolean getRCIP()
	{
		return RCIP;
	}

	public void setRCIP(Boolean RCIP)
	{
		this.RCIP = RCIP;
	}

	public Integer getCMLSRC()
	{
		return CMLSRC;
	}

	public void setCMLSRC(Integer CMLSRC)
	{
		this.CMLSRC = CMLSRC;
	}

	public Long getIdEmbarcacion()
	{
		return IdEmbarcacion;
	}

	/**
	 * Setters assign the field directly with no checks, so null and any id value are accepted as
	 * given.
	 */
	public void setIdEmbarcacion(Long idEmbarcacion)
	{
		IdEmbarcacion = idEmbarcacion;
	}
}
