package com.garmevia.bitacora.sernapesca;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

/**
 * Shows the logbook HTML from the "html" extra and prints it with the platform print dialog,
 * where it can be saved as a PDF.
 */
public class ViewExPDF extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_ex_pdf);
        webView = (WebView) findViewById(R.id.webview);
        Button imprimir = (Button) findViewById(R.id.imprimir);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The PDF is offered once the document has loaded, not again after a rotation.
                if (savedInstanceState == null) {
                    createWebPrintJob();
                }
            }
        });
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("html"), "text/html", "UTF-8", null);

        imprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createWebPrintJob();
            }
        });
    }

    private void createWebPrintJob() {
        // android.print exists from API 19; on older devices the document is only shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
            String nombre = "Bitacora";
            printManager.print(nombre, webView.createPrintDocumentAdapter(nombre), new PrintAttributes.Builder().build());
        }
    }
}
