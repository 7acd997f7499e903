package com.seldevik.installerapplication.activities;

import static org.junit.Assert.assertEquals;

import androidx.navigation.fragment.NavHostFragment;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.fragments.LoginFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Before
    public void fresh() {
        TestBackend.clearStore();
    }

    @Test
    public void startsOnTheLoginScreenOfTheNavigationGraph() {
        MainActivity activity = TestBackend.launch();
        assertEquals(R.id.loginFragment, NavHostFragment.findNavController(TestBackend.current(activity)).getGraph().getStartDestination());
        assertEquals(R.id.loginFragment, TestBackend.destination(activity));
        assertEquals(LoginFragment.class, TestBackend.current(activity).getClass());
    }
}
