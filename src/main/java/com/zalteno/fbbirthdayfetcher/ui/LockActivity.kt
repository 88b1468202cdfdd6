/*
 * Presents a four-digit PIN pad that either sets a new PIN or unlocks the app, chosen by the Type
 * extra in the launching intent. Digit and back keys go through keyClick, which keeps enteredPin
 * and the row of dots in llPswd in step and reports progress through showMessage. On success it
 * returns result 101 and finishes. In LOCK mode on Android M and later a fingerprint authenticator
 * is created in onCreate, started in onResume and cancelled in onPause, so it listens only while
 * the screen is in the foreground.
 */
package com.zalteno.fbbirthdayfetcher.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.animation.AnimationUtils
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.databinding.ActivityLockBinding
import app.birthday.BindingActivity
import app.birthday.FingerprintCallback
import app.date.FingerprintAuthenticator
import app.date.setupStatusBar
import prefs.PrefKey
import utils.setVisible
import utils.show

class LockActivity : BindingActivity<ActivityLockBinding>(ActivityLockBinding::inflate) {

    private var fingerprintAuthenticator: FingerprintAuthenticator? = null

    @Suppress("PrivatePropertyName")
    private var enteredPin = ""
    /**
     * Holds the first entry during SET_LOCK; empty means the next four digits are the first entry,
     * not the confirmation.
     */
    private var firstPin =""
    /**
     * Read once on first use; the launching intent must carry a Type under "type", since the cast
     * is not null-safe.
     */
    private val type by lazy {
        intent.getSerializableExtra("type") as Type
    }
    enum class Type {
        SET_LOCK,
        LOCK
    }

    /**
     * Handles the keypad clicks; each digit appends one character and one dot, and back removes
     * one of each, so the dot count equals the PIN length.
     */
    fun keyClick(view: View) {
        when (view.id) {
            R.id.imgBack -> {
                enteredPin = enteredPin.dropLast(1)
                if (binding.llPswd.childCount > 0) {
                    binding.llPswd.removeViewAt(binding.llPswd.childCount - 1)
                }
                if (binding.llPswd.childCount == 0) {
                    binding.imgBack.setVisible(false)
                }
                showMessage("",false)
            }

            R.id.tv1,R.id.tv2,R.id.tv3,
            R.id.tv4,R.id.tv5,R.id.tv6,
            R.id.tv7,R.id.tv8,R.id.tv9,
            R.id.tv0 -> {
                if (enteredPin.length < 4) {
                    enteredPin += (view as TextView).text
                    binding.llPswd.addView(
                        LayoutInflater.from(this).inflate(
                            R.layout.view_white_dot, binding.llPswd, false
                        )
                    )
                }
                binding.imgBack.visibility = View.VISIBLE
                // Example for SET_LOCK: 1234 is kept as firstPin and the pad cleared; entering
                // 1234 again saves it and enables the lock, while 1235 discards both entries.
                if (enteredPin.length == 4) {
                    when(type){
                        Type.SET_LOCK -> {
                            if (firstPin.isEmpty()) {
                                firstPin = enteredPin
                                enteredPin = ""
                                binding.llPswd.removeAllViews()
                                showMessage("Confirm PIN",false)
                                return
                            } else {
                                if (firstPin == enteredPin) {
                                    PrefKey.PIN.set(enteredPin)
                                    PrefKey.PIN_ENABLED.set(true)
                                } else {
                                    // A mismatched confirmation clears both entries, so setup
                                    // starts again from the first PIN.
                                    firstPin = ""
                                    enteredPin = ""
                                    binding.llPswd.removeAllViews()
                                    showMessage("PINs do not match, set PIN again",false)
                                    return
                                }
                            }
                        }
                        else -> {
                            // The stored PIN is read with an empty default, so a four-digit entry
                            // never matches when none is saved.
                            if(enteredPin != PrefKey.PIN.get("")){
                                showMessage("Wrong PIN",true)
                                return
                            }
                        }
                    }
                    // Reached only after a confirmed new PIN or a correct PIN.
                    setResult(101)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setupStatusBar()

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && type == Type.LOCK){
            binding.imgFingerprint.visibility = View.VISIBLE
            val callback = FingerprintCallback(this)
            fingerprintAuthenticator = FingerprintAuthenticator(this, callback)
        } else {
            binding.imgFingerprint.setVisible(false)
        }
        if(type == Type.SET_LOCK){
            showMessage("Set PIN",false)
        }

        binding.btnExit.setOnClickListener {
            finishAffinity()
        }
    }

    /**
     * An empty message hides the text; errors also shake it and reveal the exit button, whose
     * finishAffinity closes this activity and those below it in the task.
     */
    fun showMessage(message:String,isError:Boolean){
        if(message.isEmpty()){
            binding.tvMessage.setVisible(false)
            return
        }
        binding.tvMessage.show()
        binding.tvMessage.text = message

        if(isError){
            val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
            binding.tvMessage.startAnimation(shake)
            binding.btnExit.show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks the helper cancelled before cancelling its signal, then clears the signal; nothing
        // happens when no signal is held.
        fingerprintAuthenticator?.let { fingerprintHelper ->
            fingerprintHelper.cancellationSignal?.let {
                fingerprintHelper.isCancelled = true
                it.cancel()
                fingerprintHelper.cancellationSignal = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintAuthenticator?.start()
        }
    }

}
