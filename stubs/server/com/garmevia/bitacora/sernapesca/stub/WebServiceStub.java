/*
 * Stands in for the logbook web service the app calls (Network/HttpInterface, base URL
 * http://127.0.0.1:8089/). Test code only: it serves the captains and catalogues of datos.json
 * and keeps the logbooks it receives in memory.
 */
package com.garmevia.bitacora.sernapesca.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * GET /getVersionData, GET /getLastVersion and the form POSTs /getLoginInfo, /getDataPesca,
 * /olvidePassword, /getEstatusBitacoras, /saveBitacora, answering in the JSON shapes of the
 * app's response classes (Clases/). It also serves the two addresses it hands out: the
 * verification page /verificar/&lt;code&gt; and the logo /logo/ribe.png.
 * <p>
 * datos.json is read from the class path (next to this class) or, failing that, from
 * stubs/server/com/garmevia/bitacora/sernapesca/stub/datos.json under the working directory.
 */
public class WebServiceStub {

    private static final String DATOS_RECURSO = "datos.json";
    private static final String DATOS_ARCHIVO = "stubs/server/com/garmevia/bitacora/sernapesca/stub/datos.json";
    private static final Pattern UUID_EN_TEXTO = Pattern.compile("\"BitacoraUUID\"\\s*:\\s*\"([^\"]*)\"");

    /** A logbook received by saveBitacora. */
    private static class Registro {
        final String usuario;
        final String codigo;
        final Date recibida;
        String documento;

        Registro(String usuario, String codigo, String documento) {
            this.usuario = usuario;
            this.codigo = codigo;
            this.documento = documento;
            this.recibida = new Date();
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject datos;
    private final HttpServer server;
    private final String base;
    private final Map<String, Registro> registros = new LinkedHashMap<>();
    private int secuencia = 0;
    private int dataVersion = 1;
    private String lastVersion = "1.3.0.0";
    private byte[] logo;

    private WebServiceStub(int port) throws IOException {
        datos = leerDatos();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::atender);
        server.start();
    }

    /** Starts the service on 127.0.0.1:port. */
    public static WebServiceStub start(int port) throws IOException {
        return new WebServiceStub(port);
    }

    public void stop() {
        server.stop(0);
    }

    /** The data version getVersionData reports (default 1). */
    public synchronized void setDataVersion(int version) {
        dataVersion = version;
    }

    /** The app version getLastVersion reports (default "1.3.0.0", the installed one). */
    public synchronized void setLastVersion(String version) {
        lastVersion = version;
    }

    /** The logbooks received so far: BitacoraUUID to the document as sent, in arrival order. */
    public synchronized Map<String, String> bitacoras() {
        Map<String, String> copia = new LinkedHashMap<>();
        for (Map.Entry<String, Registro> e : registros.entrySet()) {
            copia.put(e.getKey(), e.getValue().documento);
        }
        return copia;
    }

    public static void main(String[] args) throws Exception {
        WebServiceStub stub = start(8089);
        System.out.println("Servicio de bitácora (stand-in) en " + stub.base + "/");
        Thread.currentThread().join();
    }

    // ---- dispatch -------------------------------------------------------------------------

    private void atender(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String metodo = ex.getRequestMethod();
            if (path.startsWith("/verificar/") && metodo.equals("GET")) {
                verificar(ex, path.substring("/verificar/".length()));
                return;
            }
            if (path.equals("/logo/ribe.png") && metodo.equals("GET")) {
                responder(ex, 200, "image/png", logo());
                return;
            }
            boolean get = path.equals("/getVersionData") || path.equals("/getLastVersion");
            boolean post = path.equals("/getLoginInfo") || path.equals("/getDataPesca") || path.equals("/olvidePassword")
                    || path.equals("/getEstatusBitacoras") || path.equals("/saveBitacora");
            if (!get && !post) {
                responderJson(ex, 404, error("Recurso no encontrado: " + path));
                return;
            }
            if (!metodo.equals(get ? "GET" : "POST")) {
                ex.getResponseHeaders().set("Allow", get ? "GET" : "POST");
                responderJson(ex, 405, error("Método no permitido: " + metodo));
                return;
            }
            Map<String, String> p = post ? formulario(ex) : new HashMap<>();
            JsonObject respuesta;
            switch (path) {
                case "/getVersionData": respuesta = versionData(); break;
                case "/getLastVersion": respuesta = lastVersion(); break;
                case "/getLoginInfo": respuesta = loginInfo(p); break;
                case "/getDataPesca": respuesta = dataPesca(p); break;
                case "/olvidePassword": respuesta = olvidePassword(p); break;
                case "/getEstatusBitacoras": respuesta = estatusBitacoras(p); break;
                default: respuesta = saveBitacora(p); break;
            }
            responderJson(ex, 200, respuesta);
        } catch (RuntimeException | IOException e) {
            responderJson(ex, 500, error("Error interno del servicio: " + e));
        } finally {
            ex.close();
        }
    }

    // ---- endpoints ------------------------------------------------------------------------

    private synchronized JsonObject versionData() {
        JsonObject r = ok();
        r.addProperty("Version", dataVersion);
        return r;
    }

    private synchronized JsonObject lastVersion() {
        JsonObject r = ok();
        r.addProperty("Version", lastVersion);
        r.addProperty("Url", base + "/descargas/bitacora-" + lastVersion + ".apk");
        return r;
    }

    private JsonObject loginInfo(Map<String, String> p) {
        JsonObject capitan = capitan(p);
        if (capitan == null) {
            return credencialesIncorrectas();
        }
        JsonObject r = ok();
        r.add("Capitan", capitan.getAsJsonObject("Capitan").deepCopy());
        r.add("Armador", capitan.getAsJsonObject("Armador").deepCopy());
        return r;
    }

    private JsonObject dataPesca(Map<String, String> p) {
        JsonObject capitan = capitan(p);
        if (capitan == null) {
            return credencialesIncorrectas();
        }
        JsonElement idCapitan = capitan.getAsJsonObject("Capitan").get("IdCapitan");
        JsonObject dp = new JsonObject();
        dp.addProperty("Error", false);
        dp.add("IdCapitan", idCapitan);
        dp.add("Puerto", delCapitan(capitan.getAsJsonArray("Puerto"), idCapitan));
        dp.add("ZonaPesca", delCapitan(capitan.getAsJsonArray("ZonaPesca"), idCapitan));
        dp.add("Embarcacion", delCapitan(capitan.getAsJsonArray("Embarcacion"), idCapitan));
        dp.add("EspecieObjetivo", datos.getAsJsonArray("EspecieObjetivo").deepCopy());
        dp.add("EspecieIncidental", datos.getAsJsonArray("EspecieIncidental").deepCopy());
        dp.add("EspecieDescarte", datos.getAsJsonArray("EspecieDescarte").deepCopy());
        JsonObject r = ok();
        r.add("DatosPesca", dp);
        return r;
    }

    private JsonObject olvidePassword(Map<String, String> p) {
        String correo = p.get("correo");
        for (JsonElement e : datos.getAsJsonArray("Capitanes")) {
            JsonObject c = e.getAsJsonObject();
            if (correo != null && correo.equalsIgnoreCase(c.get("Email").getAsString())) {
                JsonObject r = ok();
                r.addProperty("Mensaje", "Se ha enviado un correo con las instrucciones para restablecer su contraseña a " + correo);
                return r;
            }
        }
        return error("El correo ingresado no está registrado");
    }

    private synchronized JsonObject saveBitacora(Map<String, String> p) {
        JsonObject capitan = capitan(p);
        if (capitan == null) {
            return credencialesIncorrectas();
        }
        String documento = p.get("bitacora");
        String uuid = documento == null ? null : uuidDe(documento);
        if (uuid == null) {
            return error("La bitácora recibida no trae BitacoraUUID");
        }
        Registro reg = registros.get(uuid);
        if (reg == null) {
            secuencia++;
            reg = new Registro(capitan.get("Usuario").getAsString(), String.format("BE%06d", secuencia), documento);
            registros.put(uuid, reg);
        } else {
            // the same logbook sent again keeps its code
            reg.documento = documento;
        }
        JsonObject rbr = new JsonObject();
        rbr.addProperty("Estado", "OK");
        rbr.addProperty("CodigoBitacora", reg.codigo);
        rbr.addProperty("URLVerificacion", base + "/verificar/" + reg.codigo);
        rbr.addProperty("LogoRIBE", base + "/logo/ribe.png");
        JsonObject respuesta = new JsonObject();
        respuesta.add("RegistrarBitacoraRespuesta", rbr);
        JsonObject r = ok();
        r.add("Respuesta", respuesta);
        return r;
    }

    private synchronized JsonObject estatusBitacoras(Map<String, String> p) {
        JsonObject capitan = capitan(p);
        if (capitan == null) {
            return credencialesIncorrectas();
        }
        JsonArray pedidas;
        try {
            pedidas = JsonParser.parseString(p.get("bitacoras")).getAsJsonObject().getAsJsonArray("Bitacoras");
        } catch (RuntimeException e) {
            pedidas = null;
        }
        if (pedidas == null) {
            return error("La consulta de estado no trae la lista de bitácoras");
        }
        String usuario = capitan.get("Usuario").getAsString();
        JsonArray lista = new JsonArray();
        for (JsonElement e : pedidas) {
            if (!e.isJsonObject() || e.getAsJsonObject().get("UUID") == null
                    || !e.getAsJsonObject().get("UUID").isJsonPrimitive()) {
                continue;
            }
            String uuid = e.getAsJsonObject().get("UUID").getAsString();
            Registro reg = registros.get(uuid);
            JsonObject estado = new JsonObject();
            estado.addProperty("UUID", uuid);
            estado.addProperty("status", reg != null && reg.usuario.equals(usuario));
            lista.add(estado);
        }
        JsonObject respuesta = new JsonObject();
        respuesta.add("Bitacoras", lista);
        JsonObject r = ok();
        r.add("Respuesta", respuesta);
        return r;
    }

    private void verificar(HttpExchange ex, String codigo) throws IOException {
        Registro encontrado = null;
        String uuid = null;
        synchronized (this) {
            for (Map.Entry<String, Registro> e : registros.entrySet()) {
                if (e.getValue().codigo.equals(codigo)) {
                    encontrado = e.getValue();
                    uuid = e.getKey();
                }
            }
        }
        String html;
        if (encontrado != null) {
            html = "<html><body><h1>Bitácora " + codigo + "</h1><p>Registrada el " + encontrado.recibida
                    + "</p><p>UUID " + uuid + "</p></body></html>";
        } else {
            html = "<html><body><h1>Código " + codigo + " no registrado</h1></body></html>";
        }
        responder(ex, encontrado != null ? 200 : 404, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers --------------------------------------------------------------------------

    /** The captain entry of datos.json whose user and password equal the given ones exactly. */
    private JsonObject capitan(Map<String, String> p) {
        String usuario = p.get("usuario");
        String clave = p.get("clave");
        for (JsonElement e : datos.getAsJsonArray("Capitanes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("Usuario").getAsString().equals(usuario) && c.get("Clave").getAsString().equals(clave)) {
                return c;
            }
        }
        return null;
    }

    private static JsonArray delCapitan(JsonArray items, JsonElement idCapitan) {
        JsonArray copia = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.add("IdCapitan", idCapitan);
            copia.add(o);
        }
        return copia;
    }

    /**
     * BitacoraUUID of a document built by General.generateJsonSend ({"Bitacora": {"BitacoraUUID":
     * "...", ...}}), read with Gson or, when the text is not valid JSON, found by its key. Blank
     * or "null" counts as none.
     */
    static String uuidDe(String documento) {
        String uuid = null;
        try {
            JsonElement raiz = JsonParser.parseString(documento);
            if (raiz.isJsonObject()) {
                JsonObject o = raiz.getAsJsonObject();
                if (o.has("Bitacora") && o.get("Bitacora").isJsonObject()) {
                    o = o.getAsJsonObject("Bitacora");
                }
                JsonElement u = o.get("BitacoraUUID");
                if (u != null && u.isJsonPrimitive()) {
                    uuid = u.getAsString();
                }
            }
        } catch (JsonParseException | IllegalStateException e) {
            uuid = null;
        }
        if (uuid == null) {
            Matcher m = UUID_EN_TEXTO.matcher(documento);
            if (m.find()) {
                uuid = m.group(1);
            }
        }
        if (uuid == null || uuid.trim().isEmpty() || uuid.equals("null")) {
            return null;
        }
        return uuid.trim();
    }

    private static Map<String, String> formulario(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String cuerpo;
        try (InputStream in = ex.getRequestBody()) {
            cuerpo = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String par : cuerpo.split("&")) {
            if (par.isEmpty()) {
                continue;
            }
            int i = par.indexOf('=');
            String k = i < 0 ? par : par.substring(0, i);
            String v = i < 0 ? "" : par.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    private static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("Error", false);
        return r;
    }

    private static JsonObject error(String mensaje) {
        JsonObject r = new JsonObject();
        r.addProperty("Error", true);
        r.addProperty("Mensaje", mensaje);
        return r;
    }

    private static JsonObject credencialesIncorrectas() {
        return error("Usuario o contraseña incorrectos");
    }

    private void responderJson(HttpExchange ex, int codigo, JsonObject cuerpo) throws IOException {
        responder(ex, codigo, "application/json; charset=utf-8", gson.toJson(cuerpo).getBytes(StandardCharsets.UTF_8));
    }

    private static void responder(HttpExchange ex, int codigo, String tipo, byte[] cuerpo) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(codigo, cuerpo.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(cuerpo);
        }
    }

    /** A plain placeholder logo (solid shapes), drawn once. */
    private synchronized byte[] logo() throws IOException {
        if (logo == null) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 96, 96);
            g.setColor(new Color(0, 70, 140));
            g.fillOval(8, 8, 80, 80);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            logo = out.toByteArray();
        }
        return logo;
    }

    private static JsonObject leerDatos() throws IOException {
        InputStream in = WebServiceStub.class.getResourceAsStream(DATOS_RECURSO);
        if (in == null) {
            Path archivo = Paths.get(DATOS_ARCHIVO);
            if (!Files.exists(archivo)) {
                throw new IOException("No se encuentra " + DATOS_RECURSO + " en el class path ni " + archivo.toAbsolutePath());
            }
            in = Files.newInputStream(archivo);
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }
}
