/*
 * Relays timer ticks and remind flags from the TimerNotifier singleton into LiveData for the UI,
 * registering the two listeners in the constructor. Ticks go through postValue, so they may come
 * from any thread. Remind flags go through setValue into remindShownLiveData, which starts as
 * true.
 */
package com.ql.moe.free.vpn.time.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ql.moe.free.vpn.common.gottime.TimerNotifier;

import listener.ValueListener;

/**
 * Passes tick and remind events from the TimerNotifier singleton on to its fields. It removes
 * both listeners in onCleared.
 */
public class TimeTickViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> remindShownLiveData;

    public MutableLiveData<Boolean> getRemindShownLiveData() {
        return remindShownLiveData;
    }

    {
        // Instance initializers run in source order before the constructor body, so observers see
        // true as the shown state before any remind event arrives.
        remindShownLiveData = new MutableLiveData<>();
        remindShownLiveData.setValue(true);
    }

    public TimeTickViewModel(Application application) {
        super(application);
        TimerNotifier.getInstance().addIntegerListener(tickListener);
        TimerNotifier.getInstance().addBooleanListener(remindListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        TimerNotifier.getInstance().removeIntegerListener(tickListener);
        TimerNotifier.getInstance().removeBooleanListener(remindListener);
    }

    public MutableLiveData<Boolean> getRemindLiveData() {
        return remindLiveData;
    }

    public MutableLiveData<Integer> getTickLiveData() {
        return tickLiveData;
    }


    private MutableLiveData<Boolean> remindLiveData = new MutableLiveData<>();

    private  MutableLiveData<Integer>  tickLiveData = new MutableLiveData<>();

    private ValueListener<Integer> tickListener = new ValueListener<Integer>() {
        @Override
        public void onValue(Integer integer) {
            // postValue hands the value to the main thread later, and if several ticks are posted
            // before it runs, observers get only the last one.
            getTickLiveData().postValue(integer);
        }
    };

    private ValueListener<Boolean>  remindListener = new ValueListener<Boolean>() {
        @Override
        public void onValue(Boolean aBoolean) {
            try{
                // A failure while setting is printed, and true, the initial value, is set in its
                // place.
                getRemindShownLiveData().setValue(aBoolean);
            }catch (Throwable t){
              t.printStackTrace();
              getRemindShownLiveData().setValue(true);
            }
        }
    };
}
