/*
 * Home screen that, when created, builds a Retrofit client with Gson conversion and fetches the
 * report list asynchronously. The response callback copies the total, actual and gap of the last
 * report into three text views. Error statuses and transport or conversion failures both end in a
 * short toast through the same onFailure method. The options menu either opens the entry form or
 * ends the task.
 */
package com.fensarix.ranereports;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity {
    TextView tv_total;
    TextView tv_actual;
    TextView tv_gap;
    /**
     * Written on each loop pass in onResponse, so after the loop they hold the last report's
     * values; with an empty list they keep their earlier values, null on first load.
     */
    String total;
    String actual;
    String gap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tv_total = findViewById(R.id.tv_total);
        tv_actual = findViewById(R.id.tv_actual);
        tv_gap = findViewById(R.id.tv_gap);
        // A new client and request are built on every onCreate, so each recreation of the
        // activity, such as a rotation, fetches again.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api service = retrofit.create(Api.class);
        Call<List<Report>> call = service.getReports();
        // Retrofit on Android delivers these callbacks on the main thread, which is why the text
        // views can be set directly inside them.
        call.enqueue(new Callback<List<Report>>() {
            @Override
            public void onResponse(Call<List<Report>> call, Response<List<Report>> response) {
                List<Report> reports = response.body();
                // Retrofit leaves the body null for non-2xx responses, so a 404 is passed on to
                // onFailure as an IOException reading "HTTP 404".
                if (reports == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // the last report in the list is the one shown
                for (Report report : reports) {
                    total = report.getTotal();
                    actual = report.getActual();
                    gap = report.getGap();
                }
                tv_total.setText(total);
                tv_actual.setText(actual);
                tv_gap.setText(gap);
            }

            // Network or conversion failures land here, and HTTP error statuses via onResponse.
            @Override
            public void onFailure(Call<List<Report>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items not matched here fall through to the superclass, which decides the return value.
        switch (item.getItemId()) {
            case R.id.enter:
                startActivity(new Intent(MainActivity.this, EnterActivity.class));
                return true;
            case R.id.exit:
                // Finishes this activity and removes its task from the recent-tasks list, not only
                // this screen.
                finishAndRemoveTask();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
