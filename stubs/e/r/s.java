// Adapter: androidx.lifecycle's MutableLiveData under the obfuscated name the app uses and extends; is the real MutableLiveData.
package e.r;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class s<T> extends MutableLiveData<T> {
    public s() {
        super();
    }

    /** getValue(). */
    public T d() {
        return getValue();
    }

    /** observe(owner, observer). */
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    /** setValue(value). */
    public void i(T value) {
        setValue(value);
    }

    /** postValue(value). */
    public void j(T value) {
        postValue(value);
    }
}
