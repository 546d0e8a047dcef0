/*
 * Drives the app's home screen: it binds a grid of tile layouts, a side drawer and a bottom
 * navigation bar, and routes each one to another activity, a dialog or a fragment. On create it
 * reads the stored userid and first_name and greets the user. When online, it also sends two
 * asynchronous status requests. Their replies can log the user out, ask for an app update, or show
 * or hide the staff area tile. An image pager is filled with six drawables, and Back closes an
 * open drawer before doing anything else.
 */
package com.galvetia.anandlegalstudiesapp

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.galvetia.adapter.ViewPagerAdapter
import com.galvetia.custem.CustomLoadingDialog
import com.galvetia.custem.GeneralCode
import com.galvetia.fragment.NotificationFragment
import com.galvetia.model.ModelResponseCheckLogin
import com.galvetia.model.ModelResponseCheckuser
import com.galvetia.retrofit.NetworkClient
import com.galvetia.retrofit.NetworkService

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity acts as its own click listener and drawer listener, so a single onClick serves
 * every tile and a single onNavigationItemSelected serves every drawer item; both pick their
 * branch by view or menu id.
 */
class HomeActivity : AppCompatActivity(), View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Each ll_home_* layout is a tile on the home screen; onCreate binds it with findViewById and
     * registers this activity as its click listener.
     */
    lateinit var ll_home_feedback: LinearLayout
    lateinit var ll_home_question_paper: LinearLayout
    lateinit var ll_home_study_material: LinearLayout
    lateinit var ll_home_gallery: LinearLayout
    lateinit var ll_home_events: LinearLayout
    lateinit var ll_home_video_lecture: LinearLayout
    lateinit var ll_home_timetable: LinearLayout
    lateinit var ll_home_assignment: LinearLayout
    lateinit var ll_home_quiz: LinearLayout
    lateinit var ll_home_message: LinearLayout
    lateinit var ll_home_post: LinearLayout
    lateinit var ll_home_syllabus: LinearLayout
    /**
     * Assigned in setAdapter and read in setViewPager, so setAdapter must run first or the
     * lateinit read throws.
     */
    private lateinit var adapter: ViewPagerAdapter
    /**
     * Holds the logindata preferences, which supply userid for both status requests and first_name
     * for the greeting.
     */
    lateinit var sharedPreferences: SharedPreferences
    lateinit var sharedPreferencesprofile: SharedPreferences
    lateinit var user_name: TextView
    /**
     * The staff area tile, whose visibility is set by the getStatus reply and whose click opens
     * StaffHomePageActivity.
     */
    lateinit var Linear_StaffArea: LinearLayout

    lateinit var bottom_navigation : BottomNavigationView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        // A missing userid or first_name key falls back to an empty string in every read below.
        sharedPreferences = getSharedPreferences(" logindata", Context.MODE_PRIVATE)
        sharedPreferencesprofile = getSharedPreferences(" logindataprofile", Context.MODE_PRIVATE)
        val toolbarrr = findViewById<Toolbar>(R.id.toolbarrr)
        setSupportActionBar(toolbarrr)
        // All views must be bound before their listeners are set below; touching a lateinit field
        // before this point throws.
        ll_home_post = findViewById(R.id.ll_home_post)
        ll_home_message = findViewById(R.id.ll_home_message)
        ll_home_quiz = findViewById(R.id.ll_home_quiz)
        ll_home_assignment = findViewById(R.id.ll_home_assignment)
        ll_home_timetable = findViewById(R.id.ll_home_timetable)
        ll_home_video_lecture = findViewById(R.id.ll_home_video_lecture)
        ll_home_events = findViewById(R.id.ll_home_events)
        ll_home_gallery = findViewById(R.id.ll_home_gallery)
        ll_home_study_material = findViewById(R.id.ll_home_study_material)
        ll_home_question_paper = findViewById(R.id.ll_home_question_paper)
        ll_home_feedback = findViewById(R.id.ll_home_feedback)

        ll_home_syllabus = findViewById(R.id.ll_home_syllabus)
        Linear_StaffArea = findViewById(R.id.Linear_StaffArea)
        ll_home_post.setOnClickListener(this)
        ll_home_message.setOnClickListener(this)
        ll_home_quiz.setOnClickListener(this)
        ll_home_assignment.setOnClickListener(this)
        ll_home_timetable.setOnClickListener(this)
        ll_home_video_lecture.setOnClickListener(this)
        ll_home_events.setOnClickListener(this)
        ll_home_gallery.setOnClickListener(this)
        ll_home_study_material.setOnClickListener(this)
        ll_home_question_paper.setOnClickListener(this)
        ll_home_feedback.setOnClickListener(this)
        ll_home_syllabus.setOnClickListener(this)
        Linear_StaffArea.setOnClickListener(this)
        user_name = findViewById(R.id.user_name)
        // If first_name was never stored, the greeting reads just "Welcome " with nothing after
        // it.
        user_name.setText("Welcome " + sharedPreferences.getString("first_name", ""))
        // Both requests are enqueued back to back and each shows its own loading dialog; their
        // replies may arrive in either order.
        if (GeneralCode.isConnectingToInternet(this@HomeActivity)) getStatusstudent() else GeneralCode.showDialog(this@HomeActivity)
        if (GeneralCode.isConnectingToInternet(this@HomeActivity)) {
            getStatus()
        } else {
            GeneralCode.showDialog(this@HomeActivity)
        }
        // setAdapter has to precede setViewPager, which hands the freshly built adapter to the
        // pager.
        setAdapter()
        setViewPager()
        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this, findViewById<DrawerLayout>(R.id.drawer_layout), toolbarrr,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle)
        toggle.syncState()
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        // -1 matches none of the menu ids in displayScreen, so this call opens nothing.
        displayScreen(-1)

       bottom_navigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottom_navigation.setOnNavigationItemSelectedListener {
            when(it.itemId){
                // Sends an Intent for this same activity class, with the split transition, instead
                // of resetting the current screen in place.
                R.id.bottom_menu_homr -> {
                    startActivity(Intent(this, HomeActivity::class.java))
                    Animatoo.animateSplit(this)
                }
                R.id.bottom_menu_notification -> {
                    val firstFragment = NotificationFragment()
                    openFragment(firstFragment)
                }
                R.id.bottom_menu_profile -> {
                    startActivity(Intent(this, ProfileActivity::class.java))
                }

            }
            // Returning true for every id, including ones not listed, lets the bar show the tapped
            // item as selected.
            true
        }
    }

    /**
     * Puts the fragment into R.id.container and adds the transaction to the back stack, so Back
     * removes the fragment before it leaves the activity.
     */
    private fun openFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * Asks the server whether this userid may see the staff area: a 200 reply with data 1 shows
     * the tile and data 0 hides it. Any other data value leaves the tile as it was, and every
     * handled branch dismisses the loading dialog.
     */
    private fun getStatus()
    {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        // The !! throws a NullPointerException if getClient returns null.
        val api = NetworkClient.getClient()!!.create(NetworkService::class.java)
        // When the returned call is null, the safe call skips enqueue and no request is sent.
        val checkLogin: Call<ModelResponseCheckLogin?>? = api.getStatusCheckLogin(sharedPreferences.getString("userid", ""))
        checkLogin?.enqueue(object : Callback<ModelResponseCheckLogin?> {
            override fun onResponse(
                call: Call<ModelResponseCheckLogin?>,
                response: Response<ModelResponseCheckLogin?>
            ) {
                // The callback can arrive after the activity is destroyed, so it returns before
                // touching views or dialogs.
                if (isDestroyed) return
                if (response.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        customLoadingDialog.dismiss()
                        if (response.body()!!.data == 1) {
                            // View.findViewById checks the view's own id first, so this lookup
                            // resolves to Linear_StaffArea itself.
                            Linear_StaffArea.findViewById<View>(R.id.Linear_StaffArea).visibility = View.VISIBLE
                        } else if (response.body()!!.data == 0) {
                            Linear_StaffArea.findViewById<View>(R.id.Linear_StaffArea).visibility = View.GONE
                        }
                    } else {
                        customLoadingDialog.dismiss()
                    }
                } else {
                    customLoadingDialog.dismiss()
                }
            }

            override fun onFailure(call: Call<ModelResponseCheckLogin?>, t: Throwable) {
                // Only dismisses while the activity is alive; nothing else is done with the error.
                if (!isDestroyed) customLoadingDialog.dismiss()
            }
        })
    }

    /**
     * Checks the user's account state with the userid and the argument "9". After a 200 reply,
     * data 1 keeps the user here, data 0 opens logoutActivity and finishes this screen, and data 2
     * shows an update dialog. Any other reply just dismisses the loading dialog.
     */
    private fun getStatusstudent() {
        val customLoadingDialog = CustomLoadingDialog(this)
        customLoadingDialog.show()
        val api = NetworkClient.getClient()!!.create(NetworkService::class.java)
        val checkLogin: Call<ModelResponseCheckuser?>? = api.getStatusCheckstudent(sharedPreferences.getString("userid", ""), "9")
        checkLogin?.enqueue(object : Callback<ModelResponseCheckuser?> {
            override fun onResponse(
                call: Call<ModelResponseCheckuser?>,
                response: Response<ModelResponseCheckuser?>
            ) {
                if (isDestroyed) return
                if (response.body() != null) {
                    if (response.body()!!.statusCode == 200) {
                        customLoadingDialog.dismiss()
                        if (response.body()!!.data == 1) {

                        } else if (response.body()!!.data == 0) {
                            val intent =
                                Intent(this@HomeActivity, logoutActivity::class.java)
                            startActivity(intent)
                            finish()
                        } else if (response.body()!!.data == 2 && !isFinishing) {
                            val alertDialog = AlertDialog.Builder(this@HomeActivity).create()
                            alertDialog.setTitle("App Update")
                            alertDialog.setMessage("Please Update Your App...")
                            // The single button opens the app's store page in whatever app handles
                            // ACTION_VIEW for that web address.
                            alertDialog.setButton(
                                "Update here..",
                                DialogInterface.OnClickListener { dialog, which ->
                                    val intent = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.galvetia.anandlegalstudiesapp")
                                    )
                                    startActivity(intent)
                                })
                            alertDialog.show()
                        }
                    } else {
                        customLoadingDialog.dismiss()
                    }
                } else {
                    customLoadingDialog.dismiss()
                }
            }

            override fun onFailure(call: Call<ModelResponseCheckuser?>, t: Throwable) {
                if (!isDestroyed) customLoadingDialog.dismiss()
            }
        })
    }

    private fun setAdapter()
    {
        // Six slide images, s1 through s6, in the order the pager shows them.
        adapter = ViewPagerAdapter(listOf(
                R.drawable.s1, R.drawable.s2, R.drawable.s3,
                R.drawable.s4, R.drawable.s5, R.drawable.s6))
    }

    private fun setViewPager()
    {
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // Starts automatic paging with a 3000 argument on the same pager whose adapter was set on
        // the line above.
        findViewById<ViewPager>(R.id.viewPager).autoScroll(3000)
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing happens. Each branch starts
     * its activity and then applies the split transition.
     */
    override fun onClick(view: View?) {
        when(view?.id)
        {
            R.id.ll_home_post -> {
                startActivity(Intent(this, PostActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_message -> {
                startActivity(Intent(this, StudentMessageActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_quiz -> {
                startActivity(Intent(this, QuizActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_assignment -> {
                startActivity(Intent(this, AssignmentActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_timetable -> {
                startActivity(Intent(this, TimeTableActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_video_lecture -> {
                startActivity(Intent(this, VideoLectureActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_events -> {
                startActivity(Intent(this, EventsActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_gallery -> {
                startActivity(Intent(this, GalleryActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_study_material -> {
                startActivity(Intent(this, StudyMaterialActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_question_paper -> {
                startActivity(Intent(this, QuestionPaperActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_feedback -> {
                startActivity(Intent(this, FeedbackActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.ll_home_syllabus -> {
                startActivity(Intent(this, SyllabusActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.Linear_StaffArea -> {
                startActivity(Intent(this, StaffHomePageActivity::class.java))
                Animatoo.animateSplit(this)
            }
        }
    }

    /**
     * Forwards the id to displayScreen and then closes the drawer; returning true marks the item
     * as selected.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        val id = menuItem.itemId
        displayScreen(id)
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }
    /**
     * Maps drawer menu ids to screens. Rate app and logout open confirmation sheets instead of
     * activities, but they still run the split transition. Ids with no branch, such as -1, do
     * nothing.
     */
    fun displayScreen(id: Int) {
        when (id) {
            R.id.nav_admission -> {
                startActivity(Intent(this, AdmissionActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.nav_reportcard -> {
                startActivity(Intent(this, ReportCardActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.nav_certificate -> {
                startActivity(Intent(this, CertificateActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.nav_complain -> {
                startActivity(Intent(this, ComplainActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.nav_privacyPolicy -> {
                startActivity(Intent(this, PrivacyPolicyActivity::class.java))
                Animatoo.animateSplit(this)
            }
            R.id.nav_rate_app -> {
                showRateApp()
                Animatoo.animateSplit(this)
            }
            R.id.nav_logout -> {
                createAndShowDialog()
                Animatoo.animateSplit(this)
            }
        }
    }
    /**
     * Tries the market: URI first. If no installed app can handle it, startActivity throws
     * ActivityNotFoundException, and the catch opens the store's web page instead.
     */
    private fun showRateApp() {
        val dialogSheet: DialogSheet = DialogSheet(this)
            .setTitle(R.string.rate_app_title)
            .setMessage(R.string.rate_app_message)
            .setPositiveButton(android.R.string.ok, object: DialogSheet.OnPositiveClickListener {
                override fun onClick(v: View) {
                    val uri = Uri.parse("market://details?id=com.galvetia.anandlegalstudiesapp")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    // NO_HISTORY keeps the store screen out of the history, and NEW_DOCUMENT with
                    // MULTIPLE_TASK opens it as a task of its own.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    try {
                        startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.galvetia.anandlegalstudiesapp")))
                    }
                }

            })
            .setNegativeButton(android.R.string.cancel, null)


        dialogSheet.show()
    }
    /**
     * On OK it starts logoutActivity, shows a toast and finishes this activity, so Back from the
     * logout screen cannot return here. Cancel is given no listener.
     */
    private fun createAndShowDialog() {
        val dialogSheet = DialogSheet(this)
            .setTitle(R.string.app_name)
            .setMessage("Are You Sure You want to log out from the application...!!!")
            .setPositiveButton(
                android.R.string.ok,
                object : DialogSheet.OnPositiveClickListener {
                    override fun onClick(v: View) {
                        startActivity(
                            Intent(
                                this@HomeActivity,
                                logoutActivity::class.java
                            )
                        )
                        Toast.makeText(
                            this@HomeActivity,
                            "You Session are logged out ..!!",
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    }
                })
            .setNegativeButton(android.R.string.cancel, null)
        dialogSheet.show()
    }
    /**
     * Back with the drawer open only closes the drawer. Otherwise the default handling runs first,
     * popping a fragment added by openFragment if one is on the back stack, and the fade
     * transition follows.
     */
    override fun
            onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed()
            Animatoo.animateFade(this)
        }
    }


}
