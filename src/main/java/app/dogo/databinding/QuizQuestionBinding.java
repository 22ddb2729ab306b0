/*
 * Binds one quiz question screen. It reads LiveData exposed by a QuizViewModel and its
 * QuizItemHelper, and pushes those values into the continue button, the question image and text,
 * the progress bar, the progress title, the answer list and an included locked-articles layout.
 * Setters and LiveData callbacks only set bits in mDirtyFlags under a lock and then request a
 * rebind. executeBindings later takes and clears those bits in one step, re-registers the LiveData
 * it needs, and updates only the views whose mask overlaps them. Bit 0x200 marks a full refresh
 * and is part of every view mask.
 */
package app.dogo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.dogo.android.persistencedb.room.entity.QuizQuestionEntity;
import app.dogo.com.dogo_android.ads.PaywallHelper;
import app.dogo.com.dogo_android.quizv2.quiz.QuizButtonAnimations;
import app.dogo.com.dogo_android.quizv2.quiz.QuizItemHelper;
import app.dogo.com.dogo_android.quizv2.quiz.QuizView;
import app.dogo.com.dogo_android.quizv2.quiz.QuizViewModel;
import app.dogo.com.dogo_android.quizv2.repository.QuizItem;
import app.dogo.com.dogo_android.util.customview.SimpleProgressBar;
import a6.ViewBindingAdapters;
import a6.ViewExtensions;
import livedata.Event;
import app.dogo.resources.ResourceIds;
import app.dogo.resources.ViewIds;
import resource.Resource;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import java.util.List;

public class QuizQuestionBinding extends QuizBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include: layout_locked_articles_card becomes the binding
        // in slot 7 of the 16-entry array. The constructor hands that binding to the superclass as
        // an AdBinding.
        sIncludes = new IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"layout_locked_articles_card"},
            new int[] {7},
            new int[] {ResourceIds.layout_locked_articles_card});
        // These views carry an id but no binding expression. They are mapped to slots 8 to 15 so
        // that mapBindings can still find them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tab_current, 8);
        sViewsWithIds.put(ViewIds.close_button, 9);
        sViewsWithIds.put(ViewIds.toolbar_close_button, 10);
        sViewsWithIds.put(ViewIds.back_button, 11);
        sViewsWithIds.put(ViewIds.logo_container, 12);
        sViewsWithIds.put(ViewIds.action_back, 13);
        sViewsWithIds.put(ViewIds.documentary_logo, 14);
        sViewsWithIds.put(ViewIds.toolbar_quiz, 15);
    }

    // views

    private final ConstraintLayout mboundView0;

    // One bit per observed field and variable; set bits mark what the next executeBindings() refreshes.
    private long mDirtyFlags = -1L;

    public QuizQuestionBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 16-slot array, indexed as in the tables
        // above, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private QuizQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields are declared, matching the seven cases handled in onFieldChange.
        super(bindingComponent, root, 7, (ImageView) bindings[11], (ImageView) bindings[13], (ConstraintLayout) bindings[12],
                (ConstraintLayout) bindings[9], (MaterialButton) bindings[6], (ImageView) bindings[1], (ImageView) bindings[14],
                (AdBinding) bindings[7], (SimpleProgressBar) bindings[4], (TextView) bindings[5], (TextView) bindings[2],
                (TextView) bindings[15], (RecyclerView) bindings[3], (NestedScrollView) bindings[8], (ImageView) bindings[10]);
        // Each bound view has its layout tag cleared once it has been mapped, because the markers
        // are only needed while mapBindings runs.
        continueButton.setTag(null);
        logo.setTag(null);
        // Registers the included layout as a child binding, so its changes arrive through
        // onFieldChange.
        setContainedBinding(includedBinding);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        progressBar.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        answersList.setTag(null);
        setRootTag(root);
        // Schedules the first pass. This call overwrites the initial -1 value with only the
        // full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0x200 is set, not all bits. That is enough because every mask tested in
                // executeBindings includes 0x200.
                mDirtyFlags = 512L;
        }
        // The included binding is invalidated too, so a full refresh also redraws the
        // locked-articles card.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because executeBindings runs
        // it through executeBindingsOn.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so that LiveData bound inside the included layout observe the same
        // lifecycle.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * A change in the included binding sets 0x40, which no view mask in executeBindings tests.
     * Returning true still reports the change, and the included layout's own work runs through
     * executeBindingsOn at the end of the pass.
     */
    private boolean onChangeViewModel(AdBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 5, which executeBindings registers to the view model's saving-state LiveData.
     * Bit 0x20 feeds only the submit-button binding under mask 0x3a2.
     */
    private boolean onChangeIsLoading(MutableLiveData<Boolean> IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Serves slot 0, where executeBindings registers the lock-state LiveData. Bit 0x1 drives the
     * continue button's fade-in.
     */
    private boolean onChangeIsEnabled(MutableLiveData<Boolean> IsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the helper's current index. Bit 0x8 refreshes the progress bar value and the
     * progress title.
     */
    private boolean onChangeProgress(MutableLiveData<Integer> Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the current question. Bit 0x4 refreshes the image and question text and,
     * through mask 0x384, the answer list.
     */
    private boolean onChangeQuestionItem(MediatorLiveData<QuizItem.QuizQuestion> QuestionItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds the last-question flag. Bit 0x10 refreshes the continue button's text.
     */
    private boolean onChangeIsLocked(MediatorLiveData<Boolean> IsLocked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the quiz item result. Bit 0x2 refreshes the button's enabled state and its
     * submit binding.
     */
    private boolean onChangeQuizState(Event<Resource<QuizItem>> QuizState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot. An unknown slot returns false, so nothing is marked
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeIsEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeQuizState((Event<Resource<QuizItem>>) object, fieldId);
            case 2 :
                return onChangeQuestionItem((MediatorLiveData<QuizItem.QuizQuestion>) object, fieldId);
            case 3 :
                return onChangeProgress((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeIsLocked((MediatorLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeIsLoading((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModel((AdBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 6 takes a QuizView and id 70 a QuizViewModel. Any other id returns false and leaves
        // the state unchanged. A value of the wrong class for a known id throws ClassCastException
        // at the cast.
        if (6 == variableId) {
            setQuestion((QuizView) variable);
        }
        else if (70 == variableId) {
            setQuizState((QuizViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestion(QuizView Question) {
        this.mQuestion = Question;
        synchronized(this) {
            // Bit 0x80 falls within masks 0x3bf, 0x3a2, 0x39c, 0x384 and 0x280. A new QuizView
            // therefore rebinds the submit button, the answer list and the included card's config.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setQuizState(QuizViewModel QuizState) {
        this.mQuizState = QuizState;
        synchronized(this) {
            // Bit 0x100 is in every mask except 0x280 and 0x200, so swapping the view model
            // rereads and re-registers all six LiveData sources.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means changes arriving during the
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        QuizView question = mQuestion;
        QuizViewModel quizState = mQuizState;
        Boolean quizStateLockState;
        QuizItem.QuizQuestion questionItem;
        String questionImage;
        String questionQuestion;
        Integer progressGetValue;
        Boolean isLastQuestion;
        Resource quizItemResult;
        boolean isEnabled;
        PaywallHelper quizViewModelPaywallHelper;
        Boolean quizStateSavingStateValue;
        int quizStateQuestionsSize;

        // 0x3bf covers every bit except 0x40. When only the included binding changed, the else
        // branch leaves every value at null, false or 0, and no view mask matches.
        if ((dirtyFlags & 0x3bfL) != 0L) {
            if ((dirtyFlags & 0x301L) != 0L) {
                LiveData lockStateLiveData;
                if (quizState != null) {
                    lockStateLiveData = quizState.getLockState();
                } else {
                    lockStateLiveData = null;
                }
                // Slot 0 is re-pointed at the current lock-state LiveData, or at nothing when the
                // view model is null, before its value is read.
                updateLiveDataRegistration(0, lockStateLiveData);
                if (lockStateLiveData != null) {
                    quizStateLockState = (Boolean) lockStateLiveData.getValue();
                } else {
                    quizStateLockState = null;
                }
            } else {
                quizStateLockState = null;
            }
            // The paywall helper is needed only for the included card's ad model, which is applied
            // under the same 0x300 mask.
            if ((dirtyFlags & 0x300L) != 0L && quizState != null) {
                quizViewModelPaywallHelper = quizState.getPaywallHelper();
            } else {
                quizViewModelPaywallHelper = null;
            }
            // The result and the saving state are read together because bindQuizSubmitButton needs
            // both of them.
            if ((dirtyFlags & 0x3a2L) != 0L) {
                LiveData quizItemResultLiveData;
                LiveData savingStateLiveData;
                if (quizState != null) {
                    quizItemResultLiveData = quizState.getQuizItemResult();
                    savingStateLiveData = quizState.getSavingState();
                } else {
                    quizItemResultLiveData = null;
                    savingStateLiveData = null;
                }
                updateLiveDataRegistration(1, quizItemResultLiveData);
                updateLiveDataRegistration(5, savingStateLiveData);
                if (quizItemResultLiveData != null) {
                    quizItemResult = (Resource) quizItemResultLiveData.getValue();
                } else {
                    quizItemResult = null;
                }
                if (savingStateLiveData != null) {
                    quizStateSavingStateValue = (Boolean) savingStateLiveData.getValue();
                } else {
                    quizStateSavingStateValue = null;
                }
                // isEnabled is true only for a non-null Completed result. For example, with bit
                // 0x20 alone it stays false but is never applied, because 0x302 does not match.
                if ((dirtyFlags & 0x302L) != 0L && quizItemResult != null) {
                    isEnabled = quizItemResult instanceof Resource.Completed;
                } else {
                    isEnabled = false;
                }
            } else {
                quizItemResult = null;
                quizStateSavingStateValue = null;
                isEnabled = false;
            }
            // 0x39c groups the three helper-backed sources. The helper is fetched once, and each
            // source below is read only when its own mask matches.
            if ((dirtyFlags & 0x39cL) != 0L) {
                QuizItemHelper quizStateQuizItemHelper;
                if (quizState != null) {
                    quizStateQuizItemHelper = quizState.getQuizItemHelper();
                } else {
                    quizStateQuizItemHelper = null;
                }
                if ((dirtyFlags & 0x384L) != 0L) {
                    LiveData questionLiveData;
                    if (quizStateQuizItemHelper != null) {
                        questionLiveData = quizStateQuizItemHelper.getCurrentQuestion();
                    } else {
                        questionLiveData = null;
                    }
                    updateLiveDataRegistration(2, questionLiveData);
                    if (questionLiveData != null) {
                        questionItem = (QuizItem.QuizQuestion) questionLiveData.getValue();
                    } else {
                        questionItem = null;
                    }
                    // Image and question text both come from the question's content entity. A null
                    // question or a null entity gives null for both.
                    if ((dirtyFlags & 0x304L) != 0L) {
                        QuizQuestionEntity questionItemEntity;
                        if (questionItem != null) {
                            questionItemEntity = questionItem.getContent();
                        } else {
                            questionItemEntity = null;
                        }
                        if (questionItemEntity != null) {
                            questionImage = questionItemEntity.getImage();
                            questionQuestion = questionItemEntity.getQuestion();
                        } else {
                            questionQuestion = null;
                            questionImage = null;
                        }
                    } else {
                        questionQuestion = null;
                        questionImage = null;
                    }
                } else {
                    questionItem = null;
                    questionQuestion = null;
                    questionImage = null;
                }
                // Example: with bit 0x8 alone, the checks for 0x3bf, 0x39c and 0x308 pass, so only
                // the index and the question count are read. Of the view updates, only the 0x308
                // one runs.
                if ((dirtyFlags & 0x308L) != 0L) {
                    LiveData indexLiveData;
                    List<QuizItem.QuizQuestion> questions;
                    if (quizStateQuizItemHelper != null) {
                        indexLiveData = quizStateQuizItemHelper.getCurrentIndex();
                        questions = quizStateQuizItemHelper.getQuizQuestions();
                    } else {
                        indexLiveData = null;
                        questions = null;
                    }
                    updateLiveDataRegistration(3, indexLiveData);
                    if (indexLiveData != null) {
                        progressGetValue = (Integer) indexLiveData.getValue();
                    } else {
                        progressGetValue = null;
                    }
                    // A missing list counts as 0 questions, and that 0 also becomes the progress
                    // bar's maximum.
                    if (questions != null) {
                        quizStateQuestionsSize = questions.size();
                    } else {
                        quizStateQuestionsSize = 0;
                    }
                } else {
                    progressGetValue = null;
                    quizStateQuestionsSize = 0;
                }
                if ((dirtyFlags & 0x310L) != 0L) {
                    LiveData lastQuestionLiveData;
                    if (quizStateQuizItemHelper != null) {
                        lastQuestionLiveData = quizStateQuizItemHelper.isLastQuestion();
                    } else {
                        lastQuestionLiveData = null;
                    }
                    updateLiveDataRegistration(4, lastQuestionLiveData);
                    if (lastQuestionLiveData != null) {
                        isLastQuestion = (Boolean) lastQuestionLiveData.getValue();
                    } else {
                        isLastQuestion = null;
                    }
                } else {
                    isLastQuestion = null;
                }
            } else {
                progressGetValue = null;
                isLastQuestion = null;
                questionItem = null;
                questionQuestion = null;
                questionImage = null;
                quizStateQuestionsSize = 0;
            }
        } else {
            progressGetValue = null;
            isLastQuestion = null;
            quizItemResult = null;
            quizStateLockState = null;
            isEnabled = false;
            quizStateQuestionsSize = 0;
            quizStateSavingStateValue = null;
            questionItem = null;
            quizViewModelPaywallHelper = null;
            questionQuestion = null;
            questionImage = null;
        }
        // Each update below runs only when its mask matches, and every value it uses was computed
        // above for that mask. Defaults left by skipped blocks are therefore never written.
        if ((dirtyFlags & 0x310L) != 0L) {
            ViewBindingAdapters.setQuizNextButtonText(this.continueButton, isLastQuestion);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            // Receives the raw lock state, which is null whenever the view model or its lock-state
            // LiveData is null.
            QuizButtonAnimations.fadeInQuizButton(this.continueButton, quizStateLockState);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            this.continueButton.setEnabled(isEnabled);
        }
        if ((dirtyFlags & 0x3a2L) != 0L) {
            ViewBindingAdapters.bindQuizSubmitButton(this.continueButton, quizItemResult, quizStateSavingStateValue, question);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            ViewBindingAdapters.loadQuizImage(this.logo, questionImage);
            TextViewBindingAdapter.setText(this.subtitleText, questionQuestion);
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            this.includedBinding.setAdModel(quizViewModelPaywallHelper);
            // The maximum is the question count from the 0x308 block. That block always runs when
            // 0x300 does, because 0x300 is contained in 0x308.
            this.progressBar.setMaxValue(quizStateQuestionsSize);
        }
        if ((dirtyFlags & 0x280L) != 0L) {
            this.includedBinding.setConfig(question);
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            // Runs only on a full refresh, that is after construction or after invalidateAll.
            ViewExtensions.setInsetPaddingListener(this.mboundView0, null);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            ViewBindingAdapters.setProgressValue(this.progressBar, progressGetValue);
            // The title receives both the current index and the question count, for example index
            // 2 with 10 questions. How they are turned into text is left to setQuizProgressText.
            ViewBindingAdapters.setQuizProgressText(this.titleText, progressGetValue, quizStateQuestionsSize);
        }
        if ((dirtyFlags & 0x384L) != 0L) {
            // The adapter receives both the QuizView and the current question. Mask 0x384 includes
            // 0x80, so a new QuizView alone rebuilds the list.
            ViewBindingAdapters.setQuizAdapter(this.answersList, question, questionItem);
        }
        // Runs on every pass, after this binding's own updates, so the included card applies the
        // ad model and config set above within the same pass.
        executeBindingsOn(includedBinding);
    }
}
