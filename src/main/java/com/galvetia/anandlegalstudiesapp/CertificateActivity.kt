/*
 * Shows a menu of five certificate types and opens a separate activity for whichever one the user
 * taps. onCreate inflates the layout, finds each button by id and attaches a listener that starts
 * its target activity with an explicit Intent, so each button maps to one screen.
 */
package com.galvetia.anandlegalstudiesapp

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

class CertificateActivity : AppCompatActivity() {

    /**
     * These are assigned in onCreate after the layout is set; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var btn_Bonafide:Button
    lateinit var btn_Character:Button
    lateinit var btn_No_Object:Button
    lateinit var btn_Trial:Button
    lateinit var btn_CGPA_Percentage:Button


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_certificate)

         // These lookups must come after setContentView, because before it the views do not exist
         // and findViewById returns null.
         btn_Bonafide=findViewById(R.id.btn_Bonafide)
         btn_Character=findViewById(R.id.btn_Character)
         btn_No_Object=findViewById(R.id.btn_No_Object)
         btn_Trial=findViewById(R.id.btn_Trial)
         btn_CGPA_Percentage=findViewById(R.id.btn_CGPA_Percentage)

        btn_Bonafide.setOnClickListener(View.OnClickListener {
            val intent = Intent(applicationContext, BonafideCertificateActivity::class.java)
            startActivity(intent)

        })

        btn_Character.setOnClickListener(View.OnClickListener {
            val intent = Intent(applicationContext, CharacterCertificateActivity::class.java)
            startActivity(intent)

        })
        btn_No_Object.setOnClickListener {
            val intent = Intent(applicationContext, NoObjectCertificateActivity::class.java)
            startActivity(intent)
        }


        btn_Trial.setOnClickListener {
            val intent = Intent(applicationContext, TrialCertificateActivity::class.java)
            startActivity(intent)
        }


        btn_CGPA_Percentage.setOnClickListener {
            val intent = Intent(applicationContext, CGPAPercentageCertificateActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * The single View parameter gives this the signature that an android:onClick attribute in XML
     * needs; the view is ignored and the Back press is simulated.
     */
    fun onBack(view: View) {
        onBackPressed()
    }
}
